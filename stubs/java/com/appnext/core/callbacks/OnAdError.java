// Stand-in for the AppNext SDK: OnAdError callback.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
