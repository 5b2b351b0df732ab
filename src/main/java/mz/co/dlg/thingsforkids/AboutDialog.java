/*
 * show builds no dialog: it starts AboutActivity through an explicit intent from the context given
 * at construction.
 */
package mz.co.dlg.thingsforkids;

import android.content.Context;
import android.content.Intent;

/**
 * The About entry of the home toolbar: shows the About screen.
 */
public final class AboutDialog {
    public final Context context;

    public AboutDialog(Context context) {
        this.context = context;
    }

    public void show() {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
