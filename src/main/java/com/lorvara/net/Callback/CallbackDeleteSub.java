/*
 * Passes one MySitesSubscribeData item to whoever handles deleting it.
 */
package com.lorvara.net.Callback;

import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeData;

public interface CallbackDeleteSub {
    void deleteSub(MySitesSubscribeData data);

}
