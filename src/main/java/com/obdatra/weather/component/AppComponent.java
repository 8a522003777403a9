/*
 * Declares the app-wide singleton graph, built from four modules, and exposes the shared Realm and
 * the forecast repository for dependent components such as ScreenComponent to draw on.
 */
package com.obdatra.weather.component;

import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.module.AppModule;
import com.obdatra.weather.module.NetworkModule;
import com.obdatra.weather.module.RealmModule;
import com.obdatra.weather.module.ServiceModule;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        RealmModule.class,
        NetworkModule.class,
        ServiceModule.class
})
public interface AppComponent {

    Realm realm();

    ForecastRepository repository();
}
