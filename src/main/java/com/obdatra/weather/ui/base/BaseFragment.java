/*
 * Base fragment that lazily builds one ScreenComponent on its first getComponent() call and
 * returns that same instance on later calls.
 */
package com.obdatra.weather.ui.base;

import android.support.v4.app.Fragment;

import com.obdatra.weather.MainApplication;
import com.obdatra.weather.component.DaggerScreenComponent;
import com.obdatra.weather.component.ScreenComponent;

public class BaseFragment extends Fragment {

    ScreenComponent component;

    public ScreenComponent getComponent() {
        // The component is built from the application found through getActivity(), so the first
        // call must come while the fragment has an activity.
        if (component == null) {
            component = DaggerScreenComponent.builder()
                    .appComponent(MainApplication.from(getActivity()).getComponent())
                    .build();
        }
        return component;
    }

}
