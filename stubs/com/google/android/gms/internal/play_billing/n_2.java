// Stand-in for the Play Billing library's internal helper: log lines, and the response code and debug
// message of a result Bundle from the store service.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class n_2 {
    /** The response code; a missing bundle or code counts as an error (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            Log.w(tag, "Unexpected null bundle or missing response code.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
