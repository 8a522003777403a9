package com.obdatra.weather.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdatra.weather.R;
import com.obdatra.weather.ui.base.ProgressActivity;
import com.obdatra.weather.ui.citylist.CityListFragment;
import com.obdatra.weather.ui.setting.SettingsActivity;
import com.obdatra.weather.util.FragmentUtils;
import com.obdatra.weather.util.LocationUtils;

/**
 * Hosts the city list and a navigation drawer. It is registered as the
 * FragmentManager.OnBackStackChangedListener on getSupportFragmentManager() in setupDrawer, so
 * onBackStackChanged() below runs on that object's callbacks.
 */
public class MainActivity extends ProgressActivity implements NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindString(R.string.title_main)
    String title;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Creates the toggle and attaches both listeners only when a toolbar was bound; without one,
     * nothing here is wired.
     */
    private void setupDrawer() {
        if (toolbar != null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(drawerToggle);
            navigationView.setNavigationItemSelectedListener(this);
            getSupportFragmentManager().addOnBackStackChangedListener(this);
        }
    }

    /**
     * Called only on a fresh start, so a recreated activity keeps the fragment restored from its
     * saved state instead of building a new list.
     */
    private void showCityList() {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), new CityListFragment(), R.id.root_container);
    }

    private void setupToolbar() {
        configureActionBar();
    }

    /**
     * The title comes from app_name here, and onBackStackChanged() sets the same string again
     * whenever getBackStackEntryCount() drops to zero.
     */
    private void configureActionBar() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    // Back stack listener: shows a back arrow while fragments are stacked, the drawer toggle otherwise.
    @Override
    public void onBackStackChanged() {
        // While getBackStackEntryCount() is above zero, navigation clicks go to onBackPressed; at zero they go to
        // the drawer.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            // The click listener is replaced on every callback, so the branch taken last decides
            // what a navigation click does.
            toolbar.setTitle(getString(R.string.app_name));
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
        }
    }

    @Override
    protected void applyTitle() {
        infoDialog.setTitle(title);
        progressDialog.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer when drawerLayout.isDrawerOpen(...) is true for the start edge; only
        // otherwise does normal back handling run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle receives every configuration change, so setupDrawer must have created it.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setupToolbar and setupDrawer, which read the bound views.
        ButterKnife.bind(this);
        // Again now that title is bound; ProgressActivity's call came before binding.
        applyTitle();
        getComponent().injectMainActivity(this);
        setupToolbar();
        setupDrawer();
        if (savedInstanceState == null) showCityList();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_rate_this_app:
                LocationUtils.rateApp(getApplicationContext(), getPackageName());
                break;
            case R.id.nav_settings:
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The drawer closes after any item, including unknown ids, and returning true marks the
        // item as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home is consumed even when nothing is popped, so the superclass never sees it.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and state restore; onBackStackChanged() repeats
        // drawerToggle.syncState() whenever the count returns to zero.
        drawerToggle.syncState();
    }

}
