// Stand-in for the Play Billing library's Purchase: the purchase JSON from the store.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    /** The purchase state: 1 purchased, 2 pending. */
    public int a() {
        return c.optInt("purchaseState");
    }
}
