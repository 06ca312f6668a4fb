// Stand-in for the AppNext SDK: OnAdClicked callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
