/*
 * Marker interface with no methods; it bounds BasePresenter's view type.
 */
package com.obdatra.weather.ui.base;

public interface BaseView {
}
