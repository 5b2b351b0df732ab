/*
 * Completion listener for review tasks, with two modes. Mode 0 receives the request for review
 * info. On success it starts the review flow and chains a mode 1 listener onto the flow's task. On
 * failure it shows an AlertDialog whose three buttons use RateDialogClickListener modes 0, 1 and
 * 2. Mode 1, or any other value, records rateDialogShown once the flow task completes.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;

import mz.co.dlg.thingsforkids.MainActivity;
import mz.co.dlg.thingsforkids.R;

import review.ReviewFlowResultReceiver;
import review.ReviewInfoImpl;

public final class RatePromptListener implements OnCompleteListener {
    public final int mode;
    public final MainActivity activity;

    public RatePromptListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // com.google.android.play.core.tasks.OnCompleteListener
    public final void onComplete(tasks.TaskResult task) {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                // Launches the in-app review flow, or falls back to a custom rate dialog
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful is confirmed. The cast to
                    // ReviewInfoImpl requires the manager to return that type.
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    reviewapi.InAppReviewManager reviewManager = mainActivity.reviewManager;
                    ReviewInfoImpl info = (ReviewInfoImpl) reviewInfo;
                    tasks.TaskResult flowTask;
                    // When info.isNoOp is set, no wrapper activity is started. A new task stands in
                    // for the flow, so the same completion listener still runs.
                    if (info.isNoOp) {
                        flowTask = new tasks.TaskResult();
                        flowTask.setResult(null);
                    } else {
                        Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                        // The wrapper activity receives the confirmation PendingIntent, the
                        // current system UI visibility flags, and a ReviewFlowResultReceiver. That
                        // receiver holds both the manager's handler and completionSource, whose
                        // task becomes flowTask below.
                        intent.putExtra("confirmation_intent", info.pendingIntent);
                        intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        tasks.TaskSource completionSource = new tasks.TaskSource();
                        intent.putExtra("result_receiver", new ReviewFlowResultReceiver(reviewManager.handler, completionSource));
                        mainActivity.startActivity(intent);
                        flowTask = completionSource.task;
                    }
                    // The default branch never inspects the task, so rateDialogShown is stored
                    // however the flow ends.
                    flowTask.addListener(new RatePromptListener(mainActivity, 1));
                    return;
                }
                // The fallback dialog maps its buttons as follows: positive opens the store (mode
                // 0), negative resets the reminder count (mode 1), and neutral declines (mode 2).
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                AlertController.AlertParams params = builder.P;
                params.mTitle = params.mContext.getText(R.string.rate_dialog_title);
                params.mMessage = params.mContext.getText(R.string.rate_dialog_message);
                RateDialogClickListener dialogClickListener = new RateDialogClickListener(mainActivity, 0);
                params.mPositiveButtonText = params.mContext.getText(R.string.rate_dialog_now);
                params.mPositiveButtonListener = dialogClickListener;
                RateDialogClickListener dialogClickListener2 = new RateDialogClickListener(mainActivity, 1);
                params.mNegativeButtonText = params.mContext.getText(R.string.rate_dialog_later);
                params.mNegativeButtonListener = dialogClickListener2;
                RateDialogClickListener dialogClickListener3 = new RateDialogClickListener(mainActivity, 2);
                params.mNeutralButtonText = params.mContext.getText(R.string.rate_dialog_no);
                params.mNeutralButtonListener = dialogClickListener3;
                params.mOnDismissListener = new DialogDismissListener(1);
                builder.create().show();
                Log.d("RatePrefsV202413", "problem found opening native");
                return;
            default:
                // apply writes the flag asynchronously, so the log line below may run before the
                // preference reaches disk.
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences("RatePrefsV202413", Context.MODE_PRIVATE).edit();
                edit.putBoolean("rateDialogShown", true);
                edit.apply();
                Log.d("RatePrefsV202413", "play dialog shown");
                return;
        }
    }
}
