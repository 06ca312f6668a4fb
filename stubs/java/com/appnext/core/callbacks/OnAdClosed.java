// Stand-in for the AppNext SDK: OnAdClosed callback.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
