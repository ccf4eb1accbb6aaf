/*
 * Passes one MySitesViewData item to whoever handles editing it.
 */
package com.lorvara.net.Callback;

import com.lorvara.net.Modal.mysitesview.MySitesViewData;

public interface CallbackEditView {
    void editView(MySitesViewData data);
}
