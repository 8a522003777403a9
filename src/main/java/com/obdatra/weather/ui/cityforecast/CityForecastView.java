/*
 * Calls a presenter makes on the forecast screen: fill in the data, then show the content, the
 * error or the loading state.
 */
package com.obdatra.weather.ui.cityforecast;

import com.obdatra.weather.data.dto.ForecastDto;
import com.obdatra.weather.ui.base.BaseView;

public interface CityForecastView extends BaseView {
    void showForecast(ForecastDto forecast);
    void showContent();
    void showError();
    void showLoading();
}
