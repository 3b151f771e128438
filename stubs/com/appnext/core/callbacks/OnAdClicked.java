/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
