/*
 * Reports the user's choice from a picker, either the chosen name as a string or a cancellation.
 */
package com.lorvara.net.Callback;

public interface CallbackActivateUser {
    void onNameSelected(String checkedItem);

    void onCancelCalled();
}
