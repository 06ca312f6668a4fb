// Stand-in for the StartApp SDK: StartAppSDK initialisation (keeps the app id; ads show only once it is set).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    private StartAppSDK() { }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
