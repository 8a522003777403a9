/*
 * Builds the app's MaterialDialogs and wraps a few system services: the location-provider check,
 * hiding the keyboard and opening the store page. The dialog builders return dialogs without
 * showing them, so callers call show() and later dismiss them.
 */
package com.obdatra.weather.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obdatra.weather.R;

/**
 * Dialogs and system helpers shared by the screens.
 */
public class LocationUtils {

    /**
     * An indeterminate spinner, from progress(true, 0), that the user cannot cancel, so the caller
     * must dismiss it when its work ends.
     */
    public static MaterialDialog buildProgressDialog(Activity activity, String title) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Shows only a title and an OK button; the content comes from nothing but the title.
     */
    public static MaterialDialog buildInfoDialog(Activity activity, String title) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .positiveText(android.R.string.ok)
                .build();
    }

    /**
     * Tells that location is off; the positive action runs the callback.
     */
    public static MaterialDialog createLocationOffDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        // The negative button only closes the dialog; the callback is never attached to it.
        return new MaterialDialog.Builder(context)
                .title(R.string.location_off_title)
                .content(R.string.location_off_content)
                .positiveText(R.string.settings)
                .negativeText(android.R.string.cancel)
                .onPositive(callback)
                .build();
    }

    /**
     * True when either the GPS or the network provider is on. LocationProvider prefers GPS and
     * otherwise falls back to network, so a false here means neither can deliver a location.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the app store's page of the package; the context may be the application's.
     */
    public static void rateApp(Context context, String packageName) {
        // The market: scheme is opened by whichever installed app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is required when starting an activity from a context that is not an Activity,
        // such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
