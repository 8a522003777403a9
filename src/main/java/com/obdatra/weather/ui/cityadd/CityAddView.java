/*
 * Callbacks that CityAddPresenter uses to drive the add-city screen, covering search results and
 * errors, loading, duplicates and finishing.
 */
package com.obdatra.weather.ui.cityadd;

import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BaseView;

import java.util.List;

public interface CityAddView extends BaseView {

    void showError(String error);

    void showResults(List<Place> cities);

    void setLoading(boolean isLoading);

    /**
     * Called before every non-blank search request.
     */
    void showFilterLoading();

    void showFilterError();

    void showNetworkError();

    void finishWithResult();

    void showCityExists();

}
