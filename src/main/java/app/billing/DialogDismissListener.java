/*
 * Dismiss listener whose only effect is reading a static field, of BillingActivity in mode 0 and
 * of MainActivity in any other mode.
 */
package app.billing;

import android.content.DialogInterface;

import com.google.android.material.appbar.MaterialToolbar;

import mz.co.dlg.thingsforkids.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Any value other than 0 selects the MainActivity branch.
     */
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Both branches only read a static field, which initializes the owning class.
        switch (mode) {
            case 0:
                int state = BillingActivity.DEFAULT_STATE;
                return;
            default:
                MaterialToolbar toolbar = MainActivity.toolbar;
                return;
        }
    }
}
