/*
 * Binds the Application passed to the constructor both as Application and as Context, and derives
 * the app's default shared preferences from it.
 */
package com.obdatra.weather.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    protected final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    /**
     * Singleton, so the preferences object is fetched once per component. It reads the
     * application's default preferences file.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
