// Stand-in for Fabric (not served): see README, "Stand-ins".
package io.fabric.sdk.android;

/** A service that Fabric starts. */
public abstract class Kit {
}
