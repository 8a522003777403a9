/*
 * Shows the settings screen and keeps two radio groups in step with stored preferences. onCreate
 * binds the views, checks the buttons matching the saved temperature unit and location flag, sets
 * up the toolbar and fills the version label. Clicks on the four radio buttons, wired through the
 * view binding, write the chosen value back through PreferenceHelper, and the toolbar's home item
 * acts as back.
 */
package com.obdatra.weather.ui.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdatra.weather.R;
import com.obdatra.weather.ui.base.ProgressActivity;
import com.obdatra.weather.util.PreferenceHelper;

/**
 * The activity of Settings screen
 */
public class SettingsActivity extends ProgressActivity {

  @BindView(R.id.tvVersion) TextView tvVersion;

  @BindView(R.id.rgUnits) RadioGroup rgUnits;
  @BindView(R.id.rgLocation) RadioGroup rgLocation;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Override protected void applyTitle() {
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Binding must come before the two update calls, since they use rgUnits and rgLocation, which
    // stay null until ButterKnife fills them.
    ButterKnife.bind(this);
    updateUnitsSelection();
    updateLocationSelection();
    setupToolbar();
    tvVersion.setText("1.10");
  }

  /**
   * Setup Toolbar
   */
  private void setupToolbar() {
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      toolbar.setTitle(getString(R.string.settings));
      final ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        // With the up arrow shown, a tap on it reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  /**
   * Update user's units selection
   */
  private void updateUnitsSelection() {
    // RadioGroup.check does not fire the buttons' click listeners, so restoring the saved state
    // here writes nothing back to the preferences.
    if (PreferenceHelper.getInstance(getApplicationContext()).isCelsiusDegrees()) {
      rgUnits.check(R.id.rbDegreeC);
    } else {
      rgUnits.check(R.id.rbDegreeF);
    }
  }

  /**
   * Update user's location selection
   */
  private void updateLocationSelection() {
    if (PreferenceHelper.getInstance(getApplicationContext()).isLocationEnabled()) {
      rgLocation.check(R.id.rbLocationOn);
    } else {
      rgLocation.check(R.id.rbLocationOff);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation behaves like the back key; the item still falls through to the superclass
        // handler afterwards.
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Handles clicks on either unit button. A click on an already checked radio button leaves it
   * checked, so the same value is written again; the checked test only skips the write when the
   * button ends up unchecked.
   */
  @OnClick public void onRadioButtonClicked(RadioButton button) {
    // Is the button now checked?
    boolean checked = button.isChecked();

    // Check which radio button was clicked
    switch (button.getId()) {
      case R.id.rbDegreeF:
        // For example, tapping rbDegreeF stores Celsius as false, so the next time the screen
        // opens, updateUnitsSelection checks rbDegreeF.
        if (checked) {
          PreferenceHelper.getInstance(getApplicationContext()).setCelsiusDegrees(false);
        }
        break;
      case R.id.rbDegreeC:
        if (checked) {
          PreferenceHelper.getInstance(getApplicationContext()).setCelsiusDegrees(true);
        }
        break;
    }
  }

  /**
   * Follows the same pattern as the unit handler, but for the location flag: rbLocationOn stores
   * true and rbLocationOff stores false.
   */
  @OnClick public void onRadioButtonLocationClick(RadioButton button) {
    // Is the button now checked?
    boolean checked = button.isChecked();

    // Check which radio button was clicked
    switch (button.getId()) {
      case R.id.rbLocationOn:
        if (checked) {
          PreferenceHelper.getInstance(getApplicationContext()).setLocationEnabled(true);
        }
        break;
      case R.id.rbLocationOff:
        if (checked) {
          PreferenceHelper.getInstance(getApplicationContext()).setLocationEnabled(false);
        }
        break;
    }
  }
}
