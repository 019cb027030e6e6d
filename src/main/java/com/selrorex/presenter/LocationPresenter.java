/*
 * Feeds a location list and the current selection to a view. On subscribe it signals loading,
 * picks one of the config's two location arrays from the rating and the user's type, and pushes
 * the result synchronously. setLocation only records the selection, and onLocation drops updates
 * while no view is attached.
 */
package com.selrorex.presenter;

import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.LocationView;

/**
 * The location list: the config's locations for a free user who has not rated, else the full
 * list.
 */
public final class LocationPresenter {

    private final IApplicationUseCase applicationUseCase;
    private final LocationUseCase locationUseCase;
    private final UserUseCase userUseCase;
    private final ConfigUseCase configUseCase;
    private LocationView view;

    public LocationPresenter(EventUseCase eventUseCase, IApplicationUseCase applicationUseCase,
                             LocationUseCase locationUseCase, UserUseCase userUseCase,
                             ConfigUseCase configUseCase,
                             InjectionModel injectionModel) {
        this.applicationUseCase = applicationUseCase;
        this.locationUseCase = locationUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
    }

    public void subscribe(LocationView view) {
        this.view = view;
        view.onLocationsLoading();
        // Read synchronously; a null config here would throw.
        Config config = configUseCase.getConfig();
        // The full list is used unless the rating is not YES and the user is FREE. A free user who
        // rated gets the full list, a trial user gets it too, and only a free user who has not
        // rated gets the shorter list.
        boolean full = !addMoreLocations() || UserType.FREE != userUseCase.getUser().getType();
        onLocation(full ? config.getFullLocations() : config.getLocations(),
                locationUseCase.getSelectedLocation());
    }

    public void unsubscribe(LocationView view) {
        // Clearing the view makes later onLocation calls do nothing.
        this.view = null;
    }

    public void setLocation(Location location) {
        locationUseCase.setSelectedLocation(location);
    }

    /** True while the user has not rated, when rating adds the full list. */
    public boolean addMoreLocations() {
        return Rate.YES != applicationUseCase.getRate();
    }

    public void onLocation(Location[] locations, Location selected) {
        // Protects against lists that arrive after unsubscribe.
        if (view != null) {
            view.onLocations(locations, selected);
        }
    }
}
