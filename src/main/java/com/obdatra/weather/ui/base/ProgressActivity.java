/*
 * Activity base that owns a progress dialog and an info dialog. Both are created in onCreate with
 * the app_name title, and then subclasses retitle them through applyTitle. toggleProgress shows or
 * hides the progress dialog, and onDestroy dismisses whichever dialogs are still showing.
 */
package com.obdatra.weather.ui.base;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obdatra.weather.R;
import com.obdatra.weather.util.LocationUtils;

public abstract class ProgressActivity extends InjectableActivity {

    protected MaterialDialog progressDialog, infoDialog;

    public void toggleProgress(boolean display) {
        // Needs onCreate to have run first, because progressDialog is set only there.
        if (display) progressDialog.show();
        else progressDialog.dismiss();
    }

    protected abstract void applyTitle();

    public void createProgressDialog() {
        progressDialog = LocationUtils.buildProgressDialog(this, getString(R.string.app_name));
    }

    public void createInfoDialog() {
        infoDialog = LocationUtils.buildInfoDialog(this, getString(R.string.app_name));
    }

    public void dismissDialogs() {
        // The null and isShowing checks let this run at any point, even before the dialogs exist.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createProgressDialog();
        createInfoDialog();
        // Runs after both dialogs exist, since subclass implementations call setTitle on each one.
        applyTitle();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the activity's window still exists.
        dismissDialogs();
        super.onDestroy();
    }

}
