// Stand-in for the Xiaomi referrer interface that AppsFlyer links against; not served by any
// registry, and nothing here calls it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
}
