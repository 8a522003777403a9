/*
 * Calls the presenter makes on the city list screen: fill or extend the list, switch among the
 * progress, list, error and empty views, or offer a location reload.
 */
package com.obdatra.weather.ui.citylist;

import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BaseView;

import java.util.List;

public interface CityListView extends BaseView {
    void showCities(List<Place> cities);

    void showProgress();

    void showLocationCity(Place city);

    void showList();

    void showError();

    void showEmpty();

    void showReloadOption();
}
