/*
 * One step of the quiz's auto-advance: when posted, it calls DescActivity.showQuestion on the
 * activity held by the AutoAdvanceTask that created it.
 */
package app.billing;

import mz.co.dlg.thingsforkids.DescActivity;

/**
 * The auto-advance step that AutoAdvanceTask posts (modes 21 and 22): shows the next question.
 */
public final class NextQuestionTask implements Runnable {
    public final AutoAdvanceTask task;
    public final int mode;

    public NextQuestionTask(AutoAdvanceTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void run() {
        DescActivity.showQuestion(task.activity);
    }
}
