/*
 * Declares the injection points for the main activity and the three city screens. Because it
 * depends on AppComponent, it can draw only the Realm and the repository that AppComponent
 * exposes, plus the bindings from ActivityModule.
 */
package com.obdatra.weather.component;

import com.obdatra.weather.module.ActivityModule;
import com.obdatra.weather.ui.MainActivity;
import com.obdatra.weather.ui.cityadd.CityAddActivity;
import com.obdatra.weather.ui.cityforecast.CityForecastFragment;
import com.obdatra.weather.ui.citylist.CityListFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ScreenComponent {

    void injectMainActivity(MainActivity activity);

    void injectCityAddActivity(CityAddActivity activity);

    void injectCityForecastFragment(CityForecastFragment fragment);

    void injectCityListFragment(CityListFragment fragment);
}
