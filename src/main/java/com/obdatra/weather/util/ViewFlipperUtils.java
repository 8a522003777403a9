package com.obdatra.weather.util;

import android.view.View;
import android.widget.ViewFlipper;

public class ViewFlipperUtils {

    /**
     * Shows the given child of the flipper.
     */
    public static void setDisplayedView(ViewFlipper viewFlipper, View view) {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(view));
    }
}
