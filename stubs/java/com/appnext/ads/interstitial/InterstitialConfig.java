// Stand-in for the AppNext SDK: InterstitialConfig.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    public Boolean backButtonCanClose;
    public String creativeType;
    public String orientation;

    public void setBackButtonCanClose(boolean backButtonCanClose) {
        this.backButtonCanClose = backButtonCanClose;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
