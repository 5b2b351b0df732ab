/*
 * Click listener that ignores which button was pressed and changes nothing.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only touches BillingActivity so its static state is initialized.
        int state = BillingActivity.DEFAULT_STATE;
    }
}
