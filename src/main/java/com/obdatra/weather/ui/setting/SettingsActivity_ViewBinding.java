/*
 * Connects a SettingsActivity to its layout. The constructor looks up four views by id and assigns
 * them into the activity's fields. It also attaches a debounced click listener to each of the four
 * radio buttons, forwarding the click to the activity's unit or location handler. unbind reverses
 * both steps, clearing the fields and listeners, and may succeed only once.
 */
package com.obdatra.weather.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

/**
 * Allow view binding
 *
 * @param <T> objects to bind
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listeners, since the activity has no fields for these four
   * buttons.
   */
  private View degreeCButton;
  private View degreeFButton;
  private View locationOnButton;
  private View locationOffButton;

  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted description goes into the message, so a layout change fails at bind time rather than
    // as a later null.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rgUnits = Utils.findRequiredViewAsType(source, R.id.rgUnits, "field 'rgUnits'", RadioGroup.class);
    target.rgLocation = Utils.findRequiredViewAsType(source, R.id.rgLocation, "field 'rgLocation'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The buttons are looked up as plain View because only the listener needs them; the cast to
    // RadioButton happens on each click.
    degreeCButton = Utils.findRequiredView(source, R.id.rbDegreeC, "method 'onRadioButtonClicked'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a rapid double tap
    // reaches the handler once.
    degreeCButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Throws if the clicked view is not a RadioButton.
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    // Both unit buttons route to the same handler, which tells them apart by view id.
    degreeFButton = Utils.findRequiredView(source, R.id.rbDegreeF, "method 'onRadioButtonClicked'");
    degreeFButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    // Both location buttons share the location handler in the same way.
    locationOnButton = Utils.findRequiredView(source, R.id.rbLocationOn, "method 'onRadioButtonLocationClick'");
    locationOnButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonLocationClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonLocationClick", 0));
      }
    });
    locationOffButton = Utils.findRequiredView(source, R.id.rbLocationOff, "method 'onRadioButtonLocationClick'");
    locationOffButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonLocationClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonLocationClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.rgUnits = null;
    target.rgLocation = null;
    target.toolbar = null;

    // Each listener is removed before its reference is dropped, so the button stops holding the
    // anonymous listener that captures target.
    degreeCButton.setOnClickListener(null);
    degreeCButton = null;
    degreeFButton.setOnClickListener(null);
    degreeFButton = null;
    locationOnButton.setOnClickListener(null);
    locationOnButton = null;
    locationOffButton.setOnClickListener(null);
    locationOffButton = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
