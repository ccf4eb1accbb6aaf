/*
 * Declares the same loading-indicator and vibrate actions as CallbackActivity, under a separate
 * type.
 */
package com.lorvara.net.Callback;

public interface CallbackFragment {
    void showLoading();

    void hideLoading();

    void vibrate();
}
