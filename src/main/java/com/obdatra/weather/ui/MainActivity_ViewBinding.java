package com.obdatra.weather.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.obdatra.weather.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    /**
     * Each view is looked up by id in source and checked against its type. Title is read from
     * R.string.title_main rather than a view, so it needs no layout id.
     */
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = b_2.a(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = b_2.a(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.title = source.getResources().getString(R.string.title_main);
    }

}
