package app.billing;

import mz.co.dlg.thingsforkids.DescActivity;

/**
 * Posts the next step on hintHandler after 2000 ms, but only while questions remain and play is
 * not paused; otherwise it does nothing. The two modes differ only in the number passed to NextQuestionTask.
 */
public final class AutoAdvanceTask implements Runnable {
    public final int mode;
    public final DescActivity activity;

    public AutoAdvanceTask(DescActivity descActivity, int i) {
        this.mode = i;
        this.activity = descActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DescActivity descActivity;
        switch (mode) {
            case 0:
                descActivity = this.activity;
                if (descActivity.questionIndex < descActivity.questions.size() && !descActivity.paused) {
                    descActivity.hintHandler.postDelayed(new NextQuestionTask(this, 21), 2000L);
                    return;
                }
                return;
            default:
                descActivity = this.activity;
                if (descActivity.questionIndex < descActivity.questions.size() && !descActivity.paused) {
                    descActivity.hintHandler.postDelayed(new NextQuestionTask(this, 22), 2000L);
                    return;
                }
                return;
        }
    }
}
