/*
 * Looks up each view that CityListAdapter.ViewHolder marks for binding inside one inflated list
 * row and stores it in the holder's fields. unbind later clears those fields and the stored
 * holder. ButterKnife.bind in the holder's constructor creates this class, so the holder is filled
 * before the adapter puts data in it.
 */
package com.obdatra.weather.ui.citylist;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityListAdapter$ViewHolder_ViewBinding<T extends CityListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CityListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // view of another type.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.textview_city_name, "field 'tvCityName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.textview_full_name, "field 'tvFullName'", TextView.class);
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.card_item, "field 'cardItem'", CardView.class);
    target.itemCity = Utils.findRequiredViewAsType(source, R.id.itemCity, "field 'itemCity'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCityName = null;
    target.tvFullName = null;
    target.cardItem = null;
    target.itemCity = null;
    target.ivLocation = null;

    this.target = null;
  }
}
