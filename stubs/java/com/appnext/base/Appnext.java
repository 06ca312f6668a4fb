// Stand-in for the AppNext SDK: Appnext initialisation (nothing to set up).
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    private Appnext() { }

    public static void init(Context context) { }
}
