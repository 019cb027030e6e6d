/*
 * Tracks the location list and the selected location. The selection is read back from
 * ApplicationRepository and falls back to the constructor's default. Changing either one calls
 * publish, which sends every subscriber the current selection.
 */
package com.selrorex.model.application;

import com.selrorex.model.Publisher;

public final class LocationUseCase extends Publisher<LocationUseCase.Subscriber> {

    public interface Subscriber {
        void onLocation(Location selected);
    }

    private final ApplicationRepository repository;
    private final Location defaultSelected;
    private Location[] locations;

    public LocationUseCase(ApplicationRepository repository,
                           Location[] locations, Location selected) {
        this.repository = repository;
        // A null list becomes empty here, while setLocations stores its argument as given.
        this.locations = locations != null ? locations : new Location[0];
        this.defaultSelected = selected;
    }

    public Location[] getLocations() {
        return locations;
    }

    public void setLocations(Location[] locations) {
        this.locations = locations;
        // Subscribers receive the selection, not the new list, and must call getLocations to get
        // the list.
        publish();
    }

    public Location getSelectedLocation() {
        Location stored = repository.getSelectedLocation();
        return stored != null ? stored : defaultSelected;
    }

    public void setSelectedLocation(Location location) {
        repository.setSelectedLocation(location);
        publish();
    }

    private void publish() {
        for (Subscriber subscriber : subscribers) {
            // Reads the selection again for each subscriber, so each one sees the saved value.
            subscriber.onLocation(getSelectedLocation());
        }
    }
}
