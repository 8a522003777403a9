package com.obdatra.weather.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdatra.weather.R;

/**
 * Fragment swaps in a container of the current activity.
 */
public class FragmentUtils {

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Animated and added to the back stack, so back returns to the fragment replaced here.
     */
    public static void replaceFragmentWithAnimation(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction()
                .setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit, R.anim.anim_pop_enter, R.anim.anim_pop_exit)
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
