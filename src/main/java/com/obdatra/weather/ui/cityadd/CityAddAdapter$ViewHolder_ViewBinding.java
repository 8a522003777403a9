/*
 * Connects one CityAddAdapter row holder to its item view. It finds the two text views and the
 * clickable LinearLayout by id, and each one must exist with that type. unbind() nulls all three
 * and the target, and a second unbind() throws.
 */
package com.obdatra.weather.ui.cityadd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityAddAdapter$ViewHolder_ViewBinding<T extends CityAddAdapter.ViewHolder> implements Unbinder {

    protected T target;

    public CityAddAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The description string appears in the error raised when a required view is missing.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSubAddress = Utils.findRequiredViewAsType(source, R.id.tvSubAddress, "field 'tvSubAddress'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAddress = null;
        target.tvSubAddress = null;
        target.item = null;

        this.target = null;
    }
}
