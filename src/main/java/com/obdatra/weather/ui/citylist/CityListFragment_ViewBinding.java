/*
 * Binds CityListFragment's views once its layout exists and clears them on unbind. Each field is
 * found by id in the inflated view and cast; the lookup throws an exception naming the field if
 * the view is missing or of another type. The list view also gets a touch listener that forwards
 * every event to the fragment's onTouchList. The language string is read from resources along with
 * the views.
 */
package com.obdatra.weather.ui.citylist;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityListFragment_ViewBinding<T extends CityListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the touch listener after the fragment's own field has been nulled.
   */
  private View recyclerViewView;

  public CityListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onTouchList'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Whatever onTouchList returns is passed on as whether the touch was consumed.
        return target.onTouchList(touchedView, event);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.language = source.getResources().getString(R.string.language);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFlipper = null;
    target.fab = null;
    target.recyclerView = null;
    target.errorLayout = null;
    target.progressBar = null;
    target.tvEmpty = null;

    recyclerViewView.setOnTouchListener(null);
    recyclerViewView = null;

    this.target = null;
  }
}
