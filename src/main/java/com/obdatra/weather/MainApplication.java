package com.obdatra.weather;

import android.app.Application;
import android.content.Context;

import com.a.a.a_2;
import com.facebook.stetho.Stetho;
import com.obdatra.weather.component.AppComponent;
import com.obdatra.weather.component.DaggerAppComponent;
import com.obdatra.weather.module.AppModule;
import com.obdatra.weather.module.NetworkModule;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.a.a.a.c_2;
import io.realm.i;
import io.realm.m;

/**
 * Application class that owns the single app-wide dependency graph; screens reach it through
 * from(ctx).
 */
public class MainApplication extends Application {

    AppComponent appComponent;

    /**
     * Works from any Context because it casts the application context, which is only valid while
     * this class is the manifest's application.
     */
    public static MainApplication from(Context ctx) {
        return (MainApplication) ctx.getApplicationContext();
    }

    /**
     * Built lazily on first call; synchronized so two threads cannot each build a separate graph
     * with separate singletons.
     */
    public synchronized AppComponent getComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .networkModule(new NetworkModule("https://api.darksky.net/forecast/"))
                    .build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These calls run in order before any screen exists, so no component is built before they
        // finish.
        c_2.a(this, new a_2());
        i.c(new m.a_2(this).a().c());
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                        .build());
    }
}
