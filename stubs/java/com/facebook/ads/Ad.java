// Stand-in for the Facebook Audience Network SDK: Ad, the type every ad object has.
package com.facebook.ads;

public interface Ad { }
