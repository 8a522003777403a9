/*
 * Holds the app-wide dependency graph and, at startup, sets up crash reporting, the default Realm
 * configuration and Stetho debug tools with a Realm inspector. Screens reach the graph through
 * from(context) and getComponent(), which builds the graph on first use.
 */
package com.obdatra.weather;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.obdatra.weather.component.AppComponent;
import com.obdatra.weather.component.DaggerAppComponent;
import com.obdatra.weather.module.AppModule;
import com.obdatra.weather.module.NetworkModule;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainApplication extends Application {

    AppComponent appComponent;

    /**
     * Throws ClassCastException if the application object is not a MainApplication.
     */
    public static MainApplication from(Context ctx) {
        return (MainApplication) ctx.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls build only one component. The base URL comes
     * from the weather.forecast.url system property when it is set.
     */
    public synchronized AppComponent getComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .networkModule(new NetworkModule(
                            System.getProperty("weather.forecast.url", "https://api.darksky.net/forecast/")))
                    .build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // A schema change wipes the local database instead of migrating it. The Realm that the
        // graph provides is opened with this default configuration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build());
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                        .build());
    }
}
