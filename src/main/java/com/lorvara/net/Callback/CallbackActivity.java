/*
 * Lets code ask its host to show or hide a loading indicator and to vibrate.
 */
package com.lorvara.net.Callback;

public interface CallbackActivity {
    void showLoading();

    void hideLoading();

    void vibrate();
}
