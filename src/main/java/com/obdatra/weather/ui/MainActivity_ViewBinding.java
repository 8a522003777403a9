/*
 * Connects MainActivity to its layout. The constructor looks up the toolbar, drawer layout and
 * navigation view by id, checks each one's type, and reads the title_main string from resources.
 * unbind() later clears the three view fields and drops the target.
 */
package com.obdatra.weather.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required. If the id is absent or has the wrong type, the call fails, and
        // the quoted text names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        // The title is a resource string, not a view, so unbind() leaves it set.
        target.title = source.getResources().getString(R.string.title_main);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.drawerLayout = null;
        target.navigationView = null;

        this.target = null;
    }
}
