// Stand-in for the Facebook Audience Network SDK: NativeAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickableViews) { }
}
