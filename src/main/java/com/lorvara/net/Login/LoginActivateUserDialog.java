/*
 * Collects an activation code and reports the result through a CallbackActivateUser. newInstance
 * is the only place the callback is set; it goes into a plain field beside the arguments bundle.
 * The dialog cannot be closed with back or an outside touch, so the user leaves only through OK or
 * Cancel. OK calls onNameSelected and Cancel calls onCancelCalled.
 */
package com.lorvara.net.Login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.lorvara.net.Callback.CallbackActivateUser;
import com.lorvara.net.R;

/**
 * Asks for the code that sign-up mailed. OK hands the typed code to the callback.
 */
public class LoginActivateUserDialog extends DialogFragment {
    private CallbackActivateUser callbackActivateUser;

    public static LoginActivateUserDialog newInstance(Bundle bundle, CallbackActivateUser callbackActivateUser) {
        LoginActivateUserDialog dialog = new LoginActivateUserDialog();
        dialog.setArguments(bundle);
        dialog.callbackActivateUser = callbackActivateUser;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because AlertDialog places the view itself through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_activate_user, null);
        final EditText code_et = view.findViewById(R.id.code_et);
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.enter_code)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are dropped. A blank entry is still passed on as an
                        // empty string.
                        callbackActivateUser.onNameSelected(code_et.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbackActivateUser.onCancelCalled();
                    }
                })
                .create();
    }
}
