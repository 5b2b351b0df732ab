/*
 * Handles three kinds of taps on the DescActivity screen, with the kind chosen by mode. Mode 0
 * moves the picture to its next drawable variant. Mode 1 steps back one question and redraws the
 * title, progress, text, image and button states. Any other mode toggles pause. Each mode reads
 * and writes the activity's shared fields directly, such as questionIndex, imageAnswer,
 * defaultAnswers and its handlers.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import util.Utils;

import mz.co.dlg.thingsforkids.DescActivity;
import mz.co.dlg.thingsforkids.R;

public final class DescClickHandler implements View.OnClickListener {
    public final int mode;
    public final DescActivity activity;
    public final Resources resources;

    public DescClickHandler(DescActivity descActivity, Resources resources, int i) {
        this.mode = i;
        this.activity = descActivity;
        this.resources = resources;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DescActivity descActivity;
        int i;
        switch (mode) {
            case 0:
                descActivity = this.activity;
                // Cycles the picture through its _r1, _r2 and, where it exists, _r3 variants
                String[] split = descActivity.imageAnswer.split("_");
                // imageAnswer must contain an underscore, or split[1] throws
                // ArrayIndexOutOfBoundsException. "cat_r2" splits to "cat" and "r2". A name with
                // an earlier underscore, such as "big_cat_r1", gives split[1] "cat", which matches
                // no branch, so nothing changes.
                if (split[1].equals("r1")) {
                    // Unlike r3, the r2 drawable is not looked up before use. The new name is also
                    // stored in defaultAnswers under the base name, so stepping back later restores
                    // this choice.
                    i = this.resources.getIdentifier(split[0] + "_r2", "drawable", descActivity.getPackageName());
                    descActivity.quizImage.setImageResource(i);
                    descActivity.imageAnswer = split[0] + "_r2";
                    descActivity.defaultAnswers.put(split[0], split[0] + "_r2");
                } else if (split[1].equals("r2")) {
                    Context applicationContext = descActivity.getApplicationContext();
                    // getIdentifier returns 0 when no drawable has that name. A picture with only
                    // two variants therefore wraps from r2 back to r1.
                    if (applicationContext.getResources().getIdentifier(split[0] + "_r3", "drawable", applicationContext.getPackageName()) == 0) {
                        i = this.resources.getIdentifier(split[0] + "_r1", "drawable", descActivity.getPackageName());
                        descActivity.quizImage.setImageResource(i);
                        descActivity.imageAnswer = split[0] + "_r1";
                        descActivity.defaultAnswers.put(split[0], split[0] + "_r1");
                    } else {
                        i = this.resources.getIdentifier(split[0] + "_r3", "drawable", descActivity.getPackageName());
                        descActivity.quizImage.setImageResource(i);
                        descActivity.imageAnswer = split[0] + "_r3";
                        descActivity.defaultAnswers.put(split[0], split[0] + "_r3");
                    }
                }
                // split is not recomputed after the branches above, so this check only passes when
                // the original suffix was r3. Each tap advances exactly one step.
                if (split[1].equals("r3")) {
                    i = this.resources.getIdentifier(split[0] + "_r1", "drawable", descActivity.getPackageName());
                    descActivity.quizImage.setImageResource(i);
                    descActivity.imageAnswer = split[0] + "_r1";
                    descActivity.defaultAnswers.put(split[0], split[0] + "_r1");
                }
                return;
            case 1:
                descActivity = this.activity;
                BillingActivity.setAppLocale(descActivity, descActivity.getCurrentLanguage());
                // The post-decrement leaves i2 at the old 1-based position. Starting from 3,
                // questionIndex becomes 2 and questions.get(1) loads the second question, which
                // the toolbar then shows as "2 of N". The old value must be at least 2, or get(-1)
                // throws.
                int i2 = descActivity.questionIndex--;
                descActivity.quizCode = descActivity.questions.get(i2 - 2);
                // The image comes from defaultAnswers, so the variant last chosen with mode 0 for
                // that question is shown again.
                descActivity.imageAnswer = descActivity.defaultAnswers.get(descActivity.quizCode);
                // Hint and transition callbacks queued for the question being left are cancelled
                // before the earlier one is shown.
                descActivity.hintHandler.removeCallbacksAndMessages(null);
                descActivity.transitionHandler.removeCallbacksAndMessages(null);
                descActivity.toolbar.setTitle(descActivity.questionIndex + " " + descActivity.getString(R.string.quiz_of) + " " + descActivity.questions.size());
                // Progress is questionIndex divided by the question count, as a percent clamped to
                // 0–100. For example, 2 of 8 gives 25.
                descActivity.progressIndicator.setProgressCompat((int) Math.min(100.0d, Math.max(0.0d, (descActivity.questionIndex * 1.0d) / descActivity.questions.size() * 100.0d)), true);
                descActivity.quizText.setText(descActivity.getString(this.resources.getIdentifier(descActivity.quizCode, "string", descActivity.getPackageName())));
                i = this.resources.getIdentifier(descActivity.imageAnswer, "drawable", descActivity.getPackageName());
                descActivity.quizImage.setImageResource(i);
                // nextButton is dimmed at the first position and homeButton at the last. The two
                // checks below re-enable each one whenever the index is away from that end, which
                // undoes a state set before this step.
                if (descActivity.questionIndex == 1) {
                    descActivity.nextButton.setEnabled(false);
                    descActivity.nextButton.setAlpha(0.5f);
                } else if (descActivity.questionIndex == descActivity.questions.size()) {
                    descActivity.homeButton.setEnabled(false);
                    descActivity.homeButton.setAlpha(0.5f);
                }
                if (descActivity.questionIndex > 1) {
                    descActivity.nextButton.setEnabled(true);
                    descActivity.nextButton.setAlpha(1.0f);
                }
                if (descActivity.questionIndex < descActivity.questions.size()) {
                    descActivity.homeButton.setEnabled(true);
                    descActivity.homeButton.setAlpha(1.0f);
                }
                descActivity.playQuestionSound(this.resources);
                return;
            default:
                descActivity = this.activity;
                // Resuming only clears the flag and restarts the question sound. Pausing cancels
                // everything queued on all four handlers and stops the animation and sound.
                // AutoAdvanceTask also checks paused before it posts the next step.
                if (descActivity.paused) {
                    descActivity.paused = false;
                    descActivity.soundIcon.setImageResource(R.drawable.ic_sound_playing);
                    descActivity.playQuestionSound(this.resources);
                    return;
                } else {
                    descActivity.paused = true;
                    descActivity.soundIcon.setImageResource(R.drawable.ic_sound_paused);
                    descActivity.hintHandler.removeCallbacksAndMessages(null);
                    descActivity.transitionHandler.removeCallbacksAndMessages(null);
                    descActivity.timerHandler.removeCallbacksAndMessages(null);
                    descActivity.finishHandler.removeCallbacksAndMessages(null);
                    // INVISIBLE keeps the view's layout space while hidden.
                    descActivity.lottieView.setVisibility(View.INVISIBLE);
                    descActivity.lottieView.playAnimationWhenShown = false;
                    descActivity.lottieView.lottieDrawable.cancelAnimation();
                    Utils.stopSound();
                    return;
                }
        }
    }
}
