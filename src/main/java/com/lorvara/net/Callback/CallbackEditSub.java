/*
 * Passes one MySitesSubscribeData item to whoever handles editing it.
 */
package com.lorvara.net.Callback;

import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackEditSub {
    void editSub(MySitesSubscribeData data);

}
