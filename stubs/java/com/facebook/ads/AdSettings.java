// Stand-in for the Facebook Audience Network SDK: AdSettings.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() { }

    public static void addTestDevice(String deviceHash) { }
}
