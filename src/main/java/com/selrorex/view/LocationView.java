/*
 * Receives a loading signal, then the location list with its current selection, plus visibility
 * for adding more.
 */
package com.selrorex.view;

import com.selrorex.model.application.Location;

public interface LocationView {

    void onLocationsLoading();

    void onLocations(Location[] locations, Location selected);

    void onShowAddMoreLocations(boolean isShow);
}
