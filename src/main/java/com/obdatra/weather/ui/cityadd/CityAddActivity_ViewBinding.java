package com.obdatra.weather.ui.cityadd;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.obdatra.weather.R;

public class CityAddActivity_ViewBinding<T extends CityAddActivity> implements Unbinder {

    protected T target;

    /**
     * Binds five views by id and reads two strings. language comes from R.string.language through
     * the current resource configuration and is passed with every presenter request.
     */
    public CityAddActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.reLoadFilter = b_2.a(source, R.id.reLoadFilter, "field 'reLoadFilter'", RelativeLayout.class);
        target.progressBarLoadFilter = b_2.a(source, R.id.progressBarLoadFilter, "field 'progressBarLoadFilter'", ProgressBar.class);
        target.tvLoadFilter = b_2.a(source, R.id.tvLoadFilter, "field 'tvLoadFilter'", TextView.class);
        target.recyclerFilterSearch = b_2.a(source, R.id.recyclerFilterSearch, "field 'recyclerFilterSearch'", RecyclerView.class);
        Resources resources = source.getResources();
        target.title = resources.getString(R.string.title_add_city);
        target.language = resources.getString(R.string.language);
    }

}
