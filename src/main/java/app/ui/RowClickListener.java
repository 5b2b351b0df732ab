/*
 * Click listener whose behaviour depends on kind. Kind 0 launches an about item's intent from an
 * ItemRowBuilder's themed context, and any other kind shows the payload as a short toast on an
 * AboutActivity.
 */
package app.ui;

import common.AboutItem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import mz.co.dlg.thingsforkids.AboutActivity;

public final class RowClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public RowClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ItemRowBuilder builder = (ItemRowBuilder) target;
                AboutItem item = (AboutItem) payload;
                // If no activity can handle the intent, the failure is logged with the item's text
                // and not rethrown, so the click does not crash.
                try {
                    builder.dialog.startActivity((Intent) item.intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("b", "failed to launch intent for '" + ((String) item.text) + "' element", e);
                }
                return;
            default:
                AboutActivity activity = (AboutActivity) target;
                // Here the payload must be a String and the target an AboutActivity, or the casts
                // throw.
                String msg = (String) payload;
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
