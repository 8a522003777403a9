/*
 * Connects CityAddActivity to its layout. The constructor finds five required views by id and
 * reads two strings from the views' resources: title_add_city and language. unbind() nulls the
 * five view fields and the target, but the string fields keep their values.
 */
package com.obdatra.weather.ui.cityadd;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdatra.weather.R;

public class CityAddActivity_ViewBinding<T extends CityAddActivity> implements Unbinder {

    protected T target;

    public CityAddActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.reLoadFilter = Utils.findRequiredViewAsType(source, R.id.reLoadFilter, "field 'reLoadFilter'", RelativeLayout.class);
        target.progressBarLoadFilter = Utils.findRequiredViewAsType(source, R.id.progressBarLoadFilter, "field 'progressBarLoadFilter'", ProgressBar.class);
        target.tvLoadFilter = Utils.findRequiredViewAsType(source, R.id.tvLoadFilter, "field 'tvLoadFilter'", TextView.class);
        target.recyclerFilterSearch = Utils.findRequiredViewAsType(source, R.id.recyclerFilterSearch, "field 'recyclerFilterSearch'", RecyclerView.class);
        // One Resources object serves both string reads.
        Resources resources = source.getResources();
        target.title = resources.getString(R.string.title_add_city);
        target.language = resources.getString(R.string.language);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.reLoadFilter = null;
        target.progressBarLoadFilter = null;
        target.tvLoadFilter = null;
        target.recyclerFilterSearch = null;

        this.target = null;
    }
}
