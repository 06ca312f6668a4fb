// Stand-in for the StartApp SDK: Ad, the type every ad object has.
package com.startapp.android.publish.adsCommon;

public class Ad { }
