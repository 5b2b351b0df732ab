// Stand-in for the Play services Status: a code, a message and an optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;

    /**
     * connectionResult is dropped here; the Play services Status keeps it.
     */
    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }
}
