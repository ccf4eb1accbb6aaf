/*
 * A thin wrapper that writes a message to the platform error log under a tag.
 */
package com.lorvara.net.Utils;

import android.util.Log;

public class Logger {

    public static void logsError(String tag, String message) {
        Log.e(tag, message);
    }
}
