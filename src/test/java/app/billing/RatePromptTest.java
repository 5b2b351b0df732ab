/*
 * Checks the rate prompt that MainActivity shows on resume, driven by the resumeCount and
 * rateDialogShown keys in its preferences file. Without the store package, a fallback AlertDialog
 * appears whose three buttons reset the count, mark the prompt shown, or open the store page. With
 * com.android.vending installed, the in-app review flow runs through ServiceConnector and
 * PlayCoreDialogWrapperActivity instead. Robolectric gives each test fresh preferences, so every
 * test starts from a zero count.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import mz.co.dlg.thingsforkids.MainActivity;
import mz.co.dlg.thingsforkids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import review.ReviewClient;
import service.ServiceConnector;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This file holds the counter and the shown flag that the prompt reads on every resume.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("RatePrefsV202413", 0);

    /** Resumes once more and returns the rate dialog it showed, or null. */
    private AlertDialog resume(ActivityController<MainActivity> controller) {
        // Resetting first means a null return shows this resume opened no dialog.
        ShadowAlertDialog.reset();
        // pause then resume counts as one more resume; idle runs anything that resume posted.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts resumes; the 15th and every later one asks while not shown; the fallback dialog's buttons. */
    @Test
    public void fifteenthResumeShowsFallbackDialogWithoutStoreApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Without the store package installed, the review client opens no service connection.
        assertNull(((ReviewClient) activity.reviewManager.client).connection);
        // setup already counted resume 1, so rounds 2 to 14 bring the count to 14 with no dialog.
        for (int i = 2; i <= 14; i++) {
            assertNull(resume(controller));
        }
        assertEquals(14, prefs.getInt("resumeCount", 0));

        // The 15th resume shows the fallback dialog.
        AlertDialog dialog = resume(controller);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getText(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getText(R.string.rate_dialog_message), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getText(R.string.rate_dialog_now), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();
        // Still not shown: the next resume asks again.
        dialog = resume(controller);
        assertEquals(activity.getText(R.string.rate_dialog_later), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button resets the count to 0 and leaves the shown flag false, so counting
        // restarts and the next resume makes it 1.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getInt("resumeCount", -1));
        assertFalse(prefs.getBoolean("rateDialogShown", false));
        assertNull(resume(controller));
        assertEquals(1, prefs.getInt("resumeCount", 0));

        // Setting 14 makes the next resume the 15th without looping again.
        prefs.edit().putInt("resumeCount", 14).commit();
        dialog = resume(controller);
        assertEquals(activity.getText(R.string.rate_dialog_no), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button sets rateDialogShown.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(prefs.getBoolean("rateDialogShown", false));
        // Once shown, nothing more is asked or counted.
        assertNull(resume(controller));
        assertEquals(14, prefs.getInt("resumeCount", 0));
    }

    /** "Rate now" records shown and opens the store page, or the web page when no store app handles it. */
    @Test
    public void rateNowOpensStoreOrWebPage() {
        // A count of 14 before setup makes setup's own resume the 15th, so the dialog is already
        // up.
        prefs.edit().putInt("resumeCount", 14).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication shadowApp = shadowOf(app);
        // The same details?id= path is used with both the market scheme and the web address.
        String page = "details?id=" + app.getPackageName();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Starts made during setup are cleared, so the next started activity is the one the button
        // started.
        shadowApp.clearNextStartedActivities();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("rateDialogShown", false));
        // By default Robolectric starts an intent without checking for a handler, so the market
        // URI goes through.
        assertEquals(Uri.parse("market://" + page), shadowApp.getNextStartedActivity().getData());

        prefs.edit().putBoolean("rateDialogShown", false).commit();
        dialog = resume(controller);
        // checkActivities(true) makes starting an intent with no matching activity throw
        // ActivityNotFoundException, so the market URI now fails and the web URI is started
        // instead.
        shadowApp.checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/" + page);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered for the web intent only; the market intent still has no handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowApp.getNextStartedActivity().getData());
    }

    /** With the store app the service answers, the review screen reports back and the prompt is recorded. */
    @Test
    public void storeAppRunsInAppReviewFlow() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With the store package installed, the prompt uses the in-app review flow instead of the
        // dialog.
        shadowOf(app.getPackageManager()).installPackage(store);
        prefs.edit().putInt("resumeCount", 14).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceConnector connector = ((ReviewClient) activity.reviewManager.client).connection;
        assertNotNull(connector);

        // Idling the connector's handler looper and then the main looper lets the service request
        // and its answer both complete.
        shadowOf(connector.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // The request left no queued task, and no fallback dialog was shown.
        assertTrue(connector.pendingTasks.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent review;
        // Other starts are skipped until the review wrapper activity appears.
        do {
            review = shadowOf(app).getNextStartedActivity();
        } while (!review.getComponent().getClassName().equals(PlayCoreDialogWrapperActivity.class.getName()));
        // Starting the review screen alone doesn't record the prompt as shown.
        assertFalse(prefs.getBoolean("rateDialogShown", false));

        // Building the wrapper lets it report back, and only then is rateDialogShown set.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("rateDialogShown", false));
    }
}
