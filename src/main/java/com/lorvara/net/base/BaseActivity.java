/*
 * Base for screens that share one loading dialog, a short vibration, and dialog cleanup when the
 * screen is destroyed. The dialog is made on first use and cannot be cancelled, so only
 * hideLoading closes it.
 */
package com.lorvara.net.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;

import com.lorvara.net.Callback.CallbackActivity;

public class BaseActivity extends AppCompatActivity implements CallbackActivity {
    private ProgressDialog mProgressDialog;

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can fail, so show is skipped then, though the
        // dialog is still created.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The vibration lasts 100 milliseconds.
            vibrator.vibrate(100);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a showing dialog does not outlive the
        // activity's window.
        hideLoading();
        super.onDestroy();
    }
}
