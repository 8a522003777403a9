package com.obdatra.weather.ui.cityadd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.obdatra.weather.R;

public class CityAddAdapter$ViewHolder_ViewBinding<T extends CityAddAdapter.ViewHolder> implements Unbinder {

    protected T target;

    /**
     * Resolves the three row views by id from the inflated row layout; item is the view that
     * receives the click listener.
     */
    public CityAddAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvAddress = b_2.a(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvSubAddress = b_2.a(source, R.id.tvSubAddress, "field 'tvSubAddress'", TextView.class);
        target.item = b_2.a(source, R.id.item, "field 'item'", LinearLayout.class);
    }

}
