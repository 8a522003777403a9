/*
 * Activity base that creates a ScreenComponent on first request, built from the application's
 * component. The activity keeps that component and returns it on every later call.
 */
package com.obdatra.weather.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.obdatra.weather.MainApplication;
import com.obdatra.weather.component.DaggerScreenComponent;
import com.obdatra.weather.component.ScreenComponent;

public abstract class InjectableActivity extends AppCompatActivity {

    private ScreenComponent component;

    public ScreenComponent getComponent() {
        // The private field caches the component, so injection calls made later in this activity
        // reuse the same instance.
        if (component == null) {
            component = DaggerScreenComponent.builder()
                    .appComponent(MainApplication.from(this).getComponent())
                    .build();
        }
        return component;
    }

}
