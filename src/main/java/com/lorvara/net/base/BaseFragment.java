/*
 * Gives fragments the same loading dialog and vibration helpers as BaseActivity, built on the host
 * activity. The dialog is made on first use and cannot be cancelled. It is dismissed when the
 * fragment's view is destroyed.
 */
package com.lorvara.net.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.Fragment;

import com.lorvara.net.Callback.CallbackFragment;

/**
 * Keeps its own loading dialog, since its hosts are plain AppCompatActivity screens.
 */
public class BaseFragment extends Fragment implements CallbackFragment {
    private ProgressDialog mProgressDialog;

    @Override
    public void showLoading() {
        // Without a live host there is nothing to build the dialog on, so the call does nothing.
        // Unlike in BaseActivity, the dialog is not even created.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog closes in onDestroyView, together with the fragment's view, not later when
        // the fragment itself is destroyed.
        hideLoading();
        super.onDestroyView();
    }
}
