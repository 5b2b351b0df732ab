/*
 * Shows the splash briefly and, 200 ms after creation, runs DeferredAction with this activity and
 * 23 on a new Handler.
 */
package mz.co.dlg.thingsforkids;

import actions.DeferredAction;

import android.os.Bundle;
import android.os.Handler;

import app.billing.BillingActivity;

public class SplashScreenActivity extends BillingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		new Handler().postDelayed(new DeferredAction(this, 23), 200);
		
    }

}
