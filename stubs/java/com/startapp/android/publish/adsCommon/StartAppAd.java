// Stand-in for the StartApp SDK: StartAppAd, shown as a plain full-screen dialog.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /** After StartAppSDK.init with an app id: adDisplayed, then adHidden when its dialog closes. Else adNotDisplayed, posted. */
    public boolean showAd(AdDisplayListener listener) {
        if (!stubs.StandIn.ok(StartAppSDK.appId)) {
            stubs.StandIn.post(() -> listener.adNotDisplayed(this));
            return false;
        }
        stubs.StandIn.show(context, "StartApp", StartAppSDK.appId, () -> listener.adHidden(this));
        listener.adDisplayed(this);
        return true;
    }
}
