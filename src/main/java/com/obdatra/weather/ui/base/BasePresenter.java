/*
 * Holds the one view a presenter reports to.
 */
package com.obdatra.weather.ui.base;

public class BasePresenter<V extends BaseView> {

    private V view;

    public V getView() {
        // Returns null until setView has been called.
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

}
