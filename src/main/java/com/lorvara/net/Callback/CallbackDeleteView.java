/*
 * Passes one MySitesViewData item to whoever handles deleting it.
 */
package com.lorvara.net.Callback;

import com.lorvara.net.Modal.mysitesview.MySitesViewData;

public interface CallbackDeleteView {
    void deleteView(MySitesViewData data);

}
