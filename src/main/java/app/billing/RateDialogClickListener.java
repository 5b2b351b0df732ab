/*
 * Handles the button taps of dialogs, with the action chosen by mode. Modes 0 to 2 cast the owner
 * to MainActivity, so they need that subclass, and each one records the answer in the private
 * RatePrefsV202413 preferences. Mode 0 marks the dialog as shown and opens the app's store page.
 * Mode 1 resets resumeCount to 0. Mode 2 marks the dialog as shown. Any other mode calls
 * showPurchaseStatus on the owner.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import mz.co.dlg.thingsforkids.MainActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BillingActivity owner;

    public RateDialogClickListener(BillingActivity billingActivity, int mode) {
        this.mode = mode;
        this.owner = billingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity;
        switch (mode) {
            case 0:
                mainActivity = (MainActivity) this.owner;
                String packageName = mainActivity.getPackageName();
                Log.d("RatePrefsV202413", "go to play store by link");
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences("RatePrefsV202413", Context.MODE_PRIVATE).edit();
                // The flag is saved before the store is launched, so the answer is kept even if
                // neither launch succeeds.
                edit.putBoolean("rateDialogShown", true);
                edit.apply();
                try {
                    // The market scheme is tried first. An https page for the same package id is
                    // used only when no activity can handle that scheme.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 1:
                mainActivity = (MainActivity) this.owner;
                SharedPreferences.Editor edit2 = mainActivity.getSharedPreferences("RatePrefsV202413", Context.MODE_PRIVATE).edit();
                // Only resumeCount is reset here. Unlike modes 0 and 2, rateDialogShown is left
                // untouched.
                edit2.putInt("resumeCount", 0);
                edit2.apply();
                Log.d("RatePrefsV202413", "remind later answer");
                return;
            case 2:
                mainActivity = (MainActivity) this.owner;
                SharedPreferences.Editor edit3 = mainActivity.getSharedPreferences("RatePrefsV202413", Context.MODE_PRIVATE).edit();
                edit3.putBoolean("rateDialogShown", true);
                edit3.apply();
                Log.d("RatePrefsV202413", "negative answer");
                return;
            default:
                this.owner.showPurchaseStatus();
                return;
        }
    }
}
