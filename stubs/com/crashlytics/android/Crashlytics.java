// Stand-in for Crashlytics (not served): see README, "Stand-ins". It reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
