/*
 * Binds one stored activity both as Activity and as Context, so code that asks for a Context
 * receives that activity.
 */
package com.obdatra.weather.module;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    Context provideContext() {
        return activity;
    }
}
