// Stand-in for the Play Billing library's ProxyBillingActivity, which shows the store's buy screen. The
// stand-in service hands out no buy intent (it answers unpaid), so there is nothing to show: it closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
