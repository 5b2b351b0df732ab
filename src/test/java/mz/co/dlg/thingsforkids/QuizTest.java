/*
 * Robolectric tests of the quiz screen, DescActivity, driven only by the extras that quiz() puts
 * in its launch intent. The question list is fixed at five codes, so titles and progress values
 * are predictable. Every picture defaults to the code plus _r1, except cow, which uses cow_r2.
 * Time is virtual: idle() advances the main looper, and this is how automatic advancing, pausing
 * and the posted ad load are observed. The tests read the activity's public fields, such as the
 * buttons, paused, imageAnswer, defaultAnswers and the ad flags, directly.
 */
package mz.co.dlg.thingsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Builds and sets up the activity for one code, passing that code's picture as imageAnswer and
     * the whole map as defaultAnswers. It returns the controller so callers can drive pause,
     * resume or stop.
     */
    private static ActivityController<DescActivity> quiz(String code) {
        HashMap<String, String> answers = new HashMap<>();
        for (String c : Arrays.asList("cat", "cow", "car", "duck", "sun")) {
            answers.put(c, c + "_r1");
        }
        answers.put("cow", "cow_r2");
        Intent intent = new Intent().putExtra("quizCode", code).putExtra("imageAnswer", answers.get(code))
                .putStringArrayListExtra("questions", new ArrayList<>(Arrays.asList("cat", "cow", "car", "duck", "sun")))
                .putExtra("defaultAnswers", answers);
        return Robolectric.buildActivity(DescActivity.class, intent).setup();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static int drawable(DescActivity a, String name) {
        return a.getResources().getIdentifier(name, "drawable", a.getPackageName());
    }

    /**
     * Returns the resource id the view's current drawable was created from, for comparison with
     * drawable(name).
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheQuestionWithTitleProgressNameAndPicture() {
        DescActivity a = quiz("cow").get();
        // Cow is the second of five questions, so the title is 2 of 5 and progress is 2 * 100 / 5
        // = 40.
        assertEquals("2 of 5", a.toolbar.getTitle().toString());
        assertEquals(40, a.progressIndicator.getProgress());
        assertEquals("Cow", a.quizText.getText().toString());
        assertEquals(drawable(a, "cow_r2"), shown(a.quizImage));
        assertTrue(a.nextButton.isEnabled() && a.homeButton.isEnabled());

        // On this screen, homeButton moves forward one question and nextButton moves back. On the
        // first question nextButton is disabled at half opacity; one homeButton step from duck,
        // the fourth question, reaches the last one, where homeButton is disabled.
        DescActivity first = quiz("cat").get();
        assertFalse(first.nextButton.isEnabled());
        assertEquals(0.5f, first.nextButton.getAlpha(), 0f);
        DescActivity last = quiz("duck").get();
        last.homeButton.performClick();
        assertEquals("5 of 5", last.toolbar.getTitle().toString());
        assertEquals(100, last.progressIndicator.getProgress());
        assertFalse(last.homeButton.isEnabled());
        assertEquals(1f, last.nextButton.getAlpha(), 0f);
    }

    @Test
    public void advancesByItselfUntilTheLastQuestionAndNotWhilePaused() {
        // Starting at car, the third question, nothing changes at 3900 ms, and at 4000 ms the
        // screen moves to duck. Another 4000 ms reaches the fifth question, and 20 s more shows
        // that advancing stops at the last question.
        DescActivity a = quiz("car").get();
        idle(3900);
        assertEquals("3 of 5", a.toolbar.getTitle().toString());
        idle(100);
        assertEquals("4 of 5", a.toolbar.getTitle().toString());
        assertEquals("Duck", a.quizText.getText().toString());
        idle(4000);
        assertEquals("5 of 5", a.toolbar.getTitle().toString());
        idle(20000);
        assertEquals("5 of 5", a.toolbar.getTitle().toString());

        DescActivity paused = quiz("cat").get();
        // Tapping the sound icon pauses the quiz, so 20 s of idling leaves it on the first
        // question.
        paused.soundIcon.performClick();
        idle(20000);
        assertEquals("1 of 5", paused.toolbar.getTitle().toString());
    }

    @Test
    public void buttonsCyclePicturesStepAndPause() {
        DescActivity a = quiz("cat").get();
        // Each previousButton tap moves cat's picture on by one, wrapping after _r3: from cat_r1,
        // four taps give r2, r3, r1, r2. The choice is written back into defaultAnswers, so cat
        // shows cat_r2 when the test returns to it.
        for (String next : Arrays.asList("cat_r2", "cat_r3", "cat_r1", "cat_r2")) {
            a.previousButton.performClick();
            assertEquals(next, a.imageAnswer);
            assertEquals(drawable(a, next), shown(a.quizImage));
        }
        assertEquals("cat_r2", a.defaultAnswers.get("cat"));

        a.homeButton.performClick();
        assertEquals("Cow", a.quizText.getText().toString());
        a.previousButton.performClick();
        assertEquals("cow_r1", a.imageAnswer);
        // Going back to cat shows the cat_r2 picture stored by the taps above.
        a.nextButton.performClick();
        assertEquals("1 of 5", a.toolbar.getTitle().toString());
        assertEquals(drawable(a, "cat_r2"), shown(a.quizImage));

        // While paused, the sound icon shows a different drawable and no advance happens, so 10 s
        // stays on 1 of 5. After resuming, a full 4000 ms moves on one question.
        a.soundIcon.performClick();
        assertTrue(a.paused);
        assertEquals(0x7f0801b7, shadowOf(a.soundIcon.getDrawable()).getCreatedFromResId());
        idle(10000);
        assertEquals("1 of 5", a.toolbar.getTitle().toString());
        a.soundIcon.performClick();
        assertFalse(a.paused);
        assertEquals(0x7f0801b6, shadowOf(a.soundIcon.getDrawable()).getCreatedFromResId());
        idle(4000);
        assertEquals("2 of 5", a.toolbar.getTitle().toString());

        // The navigation button is the toolbar's ImageButton child. Clicking it finishes the
        // activity, and the later 10 s idle shows the title no longer advances.
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            if (a.toolbar.getChildAt(i) instanceof ImageButton) {
                a.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
        idle(10000);
        assertEquals("2 of 5", a.toolbar.getTitle().toString());
    }

    @Test
    public void leavingTheScreenPausesIt() {
        ActivityController<DescActivity> controller = quiz("cat");
        // Pausing the activity through its lifecycle sets the same paused state and icon as the
        // sound button. After stop, no advance happens within 10 s.
        controller.pause();
        DescActivity a = controller.get();
        assertTrue(a.paused);
        assertEquals(0x7f0801b7, shadowOf(a.soundIcon.getDrawable()).getCreatedFromResId());
        controller.stop();
        idle(10000);
        assertEquals("1 of 5", a.toolbar.getTitle().toString());
    }

    @Test
    public void requestsOneBannerSizedForTheScreen() {
        ActivityController<DescActivity> controller = quiz("cat");
        DescActivity a = controller.get();
        // The banner load is answered through a posted main-looper message, so the test idles one
        // millisecond before it checks the ad flags.
        idle(1);
        assertTrue(a.adLoaded && !a.adLoading);
        AdView banner = (AdView) a.contentLayout.getChildAt(0);
        // A banner of 320 by 50 dp is requested. The placeholder inside is sized in pixels as dp
        // times density, so a width of 320 here means a density of 1.
        assertEquals(320, banner.adSize.width);
        assertEquals(50, banner.adSize.height);
        View placeholder = ((ViewGroup) banner).getChildAt(0);
        assertEquals(320, placeholder.getLayoutParams().width);

        // Pausing and resuming must not add a second banner: the layout still holds exactly the
        // same view.
        controller.pause().resume();
        idle(1);
        assertEquals(1, a.contentLayout.getChildCount());
        assertSame(banner, a.contentLayout.getChildAt(0));
    }
}
