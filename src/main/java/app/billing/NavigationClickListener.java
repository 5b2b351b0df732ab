/*
 * Click listener that routes a tap on a DescActivity by a mode fixed at construction: mode 0 acts
 * like the back button, and any other mode calls DescActivity.showQuestion.
 */
package app.billing;

import android.view.View;

import mz.co.dlg.thingsforkids.DescActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final DescActivity    activity;

    public final int mode;

    public NavigationClickListener(DescActivity activity, int mode) {
        this.mode	=	mode;
        this.activity	=	activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                DescActivity.showQuestion(activity);
                break;
        }
    }
}
