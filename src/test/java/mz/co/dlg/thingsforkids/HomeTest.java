/*
 * Robolectric tests of the splash screen, the home grid of quiz cards, card taps and the home
 * toolbar menus. launchHome builds MainActivity and then runs a second of main-looper work, after
 * which one intent for the first quiz has been started. Most tests discard that intent with
 * nextStarted before they check their own. MainActivity.quizCodes and MainActivity.toolbar are
 * static, so the tests read them directly, and a shuffle at launch shows up as a reordered array.
 * Preferences are committed before launch so that they take effect.
 */
package mz.co.dlg.thingsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Advances virtual time by one second so posted and delayed main-looper work has run before
     * any assertion.
     */
    private static MainActivity launchHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAfter200ms() {
        // The start time is taken before the splash is built, and the first idle ends 199 ms after
        // it, so the time setup used is subtracted. For example, if setup used 5 ms, the looper
        // idles for 194 ms. Nothing may start by then, and one more millisecond reaches 200 ms,
        // when MainActivity must start and the splash must be finishing.
        long start = SystemClock.uptimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper(start + 199 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeGridShowsEveryCardAndOpensTheFirstQuiz() {
        // The copy is taken before launch, because quizCodes is reordered when the home screen
        // launches; comparing the copy with the array afterwards detects the shuffle.
        List<String> before = new ArrayList<>(Arrays.asList(MainActivity.quizCodes));
        MainActivity activity = launchHome();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(MainActivity.quizCodes.length, grid.getCount());
        assertEquals(2, grid.getNumColumns());
        assertNotEquals("shuffled by default", before, Arrays.asList(MainActivity.quizCodes));

        String first = MainActivity.quizCodes[0];
        View card = grid.getChildAt(0);
        ImageView image = card.findViewById(R.id.card_image);
        assertEquals(first, image.getTag());
        // imageAnswers maps each code to a picture name made of the code plus _r1, _r2 or _r3, for
        // example cat_r2. The card must show the drawable looked up by that name.
        String picture = (String) activity.imageAnswers.get(first);
        assertTrue(picture.matches(first + "_r[123]"));
        assertEquals(activity.getResources().getIdentifier(picture, "drawable", activity.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        // The card title is the string resource whose name is exactly the quiz code.
        assertEquals(activity.getString(activity.getResources().getIdentifier(first, "string", activity.getPackageName())),
                ((TextView) card.findViewById(R.id.card_title)).getText().toString());

        // The intent started at launch opens DescActivity on the first code. It carries the full
        // ordered code list and the same picture map that the grid used.
        Intent quiz = nextStarted(activity);
        assertEquals(DescActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(first, quiz.getStringExtra("quizCode"));
        assertEquals(Arrays.asList(MainActivity.quizCodes), quiz.getStringArrayListExtra("questions"));
        assertEquals(activity.imageAnswers, quiz.getSerializableExtra("defaultAnswers"));
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void wideScreenHasThreeColumnsAndShuffleOffKeepsTheOrder() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_shuffle_exercises", false).commit();
        List<String> before = new ArrayList<>(Arrays.asList(MainActivity.quizCodes));
        MainActivity activity = launchHome();
        // The 600dp-wide configuration gives three columns instead of the default two.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getNumColumns());
        assertEquals(before, Arrays.asList(MainActivity.quizCodes));
    }

    @Test
    public void tappingACardOpensItsQuizOncePerSecond() {
        MainActivity activity = launchHome();
        // Discards the intent started at launch so that the tap's intent is read next.
        nextStarted(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The fourth card is used, so the quiz title later reads 4 of N, where N is the number of
        // codes.
        View image = grid.getChildAt(3).findViewById(R.id.card_image);
        String code = (String) image.getTag();

        image.performClick();
        Intent quiz = nextStarted(activity);
        assertEquals(code, quiz.getStringExtra("quizCode"));
        // The looper is not idled between the taps, so no virtual time passes and the second tap
        // falls inside the one-second window.
        image.performClick();
        assertNull("a second tap within 1 s", nextStarted(activity));

        // Feeding the captured intent to DescActivity shows that its extras alone are enough to
        // display the tapped card's name and position.
        DescActivity desc = Robolectric.buildActivity(DescActivity.class, quiz).setup().get();
        assertEquals(activity.getString(activity.getResources().getIdentifier(code, "string", activity.getPackageName())),
                desc.quizText.getText().toString());
        assertEquals("4 of " + MainActivity.quizCodes.length, desc.toolbar.getTitle().toString());
    }

    @Test
    public void toolbarMenuHidesItemsAndOpensScreens() {
        MainActivity activity = launchHome();
        nextStarted(activity);
        // Item 1 of the top-level menu holds a submenu. For a non-premium user, top item 0 and
        // submenu items 2 and 4 are hidden and submenu item 1 is shown;
        // premiumUserLosesTheSubMenuEntry shows that item 1 hides once isPr is set.
        Menu menu = MainActivity.toolbar.getMenu();
        Menu more = menu.getItem(1).getSubMenu();
        assertFalse(menu.getItem(0).isVisible());
        assertFalse(more.getItem(2).isVisible());
        assertFalse(more.getItem(4).isVisible());
        assertTrue(more.getItem(1).isVisible());

        // performIdentifierAction runs the same handler as a tap on the item with that id.
        menu.performIdentifierAction(R.id.action_about, 0);
        assertEquals(AboutActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The feedback dialog is tested for all three buttons. Positive opens the store details
        // page and closes the dialog, negative also starts an ACTION_VIEW intent, and neutral
        // closes the dialog without starting anything. Each click is followed by idling, because
        // an AlertDialog button dismisses the dialog through a posted message.
        menu.performIdentifierAction(R.id.action_leave_feedback, 0);
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(feedback.isShowing());
        assertEquals("market://details?id=mz.co.dlg.thingsforkids", nextStarted(activity).getDataString());
        menu.performIdentifierAction(R.id.action_leave_feedback, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        menu.performIdentifierAction(R.id.action_leave_feedback, 0);
        AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
        later.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(later.isShowing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void premiumUserLosesTheSubMenuEntry() {
        // The premium flag is stored before launch. The submenu entry that is visible for other
        // users must then be hidden.
        RuntimeEnvironment.getApplication().getSharedPreferences("application", 0).edit().putBoolean("isPr", true).commit();
        launchHome();
        assertFalse(MainActivity.toolbar.getMenu().getItem(1).getSubMenu().getItem(1).isVisible());
    }

    @Test
    public void optionsMenuOpensSettingsAndAbout() {
        MainActivity activity = launchHome();
        nextStarted(activity);
        // clickMenuItem goes through the activity's options-menu callback rather than through the
        // toolbar's Menu object used in the test above.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Opening About from the options menu also finishes the home activity.
        assertTrue(activity.isFinishing());
    }
}
