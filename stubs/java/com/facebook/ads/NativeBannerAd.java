// Stand-in for the Facebook Audience Network SDK: NativeBannerAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View adView, MediaView icon, List<View> clickableViews) { }
}
