package G0;

import app.billing.AutoAdvanceTask;

import mz.co.dlg.thingsforkids.DescActivity;

/**
 * The auto-advance step that AutoAdvanceTask posts (modes 21 and 22): shows the next question.
 */
public final class a_2 implements Runnable {
    public final AutoAdvanceTask task;
    public final int mode;

    public a_2(AutoAdvanceTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void run() {
        DescActivity.showQuestion(task.activity);
    }
}
