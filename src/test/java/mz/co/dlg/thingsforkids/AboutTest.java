/*
 * Robolectric tests of the about screen and of the home screen's share action. Each test builds a
 * fresh activity with setup(), so create, start and resume have run before any view is read. The
 * tests then click rows or menu items and read the intents the shadow activity recorded.
 * getNextStartedActivity removes intents in the order they were started, so each assertion reads
 * the intent from the click just before it. The premium test stores the 'isPr' flag in the
 * 'application' preferences before it builds the activity, so the version row reflects that flag.
 */
package mz.co.dlg.thingsforkids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Returns the text of a row's last child. The cast fails if the row is not a ViewGroup or if
     * its last child is not a TextView.
     */
    private static String label(View row) {
        ViewGroup group = (ViewGroup) row;
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void aboutScreenShowsItsRowsAndStartsTheirIntents() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_header), ((TextView) about.findViewById(R.id.about_header)).getText().toString());
        assertEquals(0x7f080072, shadowOf(((ImageView) about.findViewById(R.id.about_footer_image)).getDrawable()).getCreatedFromResId());
        ViewGroup rows = about.findViewById(R.id.ad_item_container);
        // Rows sit at even indices and dividers at odd ones, which is why the clicks below use
        // indices 2, 4, 6 and 8.
        assertEquals("five rows, each with its divider", 10, rows.getChildCount());
        assertEquals("Version 1.43", label(rows.getChildAt(0)));

        rows.getChildAt(2).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        rows.getChildAt(4).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=mz.co.dlg.thingsforkids",
                shadowOf(about).getNextStartedActivity().getDataString());

        LinearLayout copyright = (LinearLayout) rows.getChildAt(8);
        // The current year is read at run time, so this check does not go stale when the calendar
        // year changes.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(label(copyright).contains(year));
        // Gravity.CENTER already holds the bits of CENTER_VERTICAL, so this value equals
        // Gravity.CENTER.
        assertEquals(Gravity.CENTER | Gravity.CENTER_VERTICAL, copyright.getGravity());
        copyright.performClick();
        assertEquals(label(copyright), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumVersionLineAndARowNoAppHandles() {
        // The flag is stored before the activity is built, so setup sees the premium state and the
        // version row gets its suffix.
        RuntimeEnvironment.getApplication().getSharedPreferences("application", 0).edit().putBoolean("isPr", true).commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup rows = about.findViewById(R.id.ad_item_container);
        assertEquals("Version 1.43 \ud83d\udc8e", label(rows.getChildAt(0)));

        // With checkActivities(true), Robolectric throws for intents that no known activity
        // resolves. The null below therefore expects the click on row 6 to start nothing and not
        // crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rows.getChildAt(6).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void shareAppSendsTheNameAndStoreLine() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running posted work lets the home screen start its first quiz. That intent is removed on
        // the next line, so the following read returns the share intent.
        ShadowLooper.idleMainLooper();
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).clickMenuItem(R.id.action_share_app);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Things for Kids", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the name and store prefix are fixed; the id after the prefix is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Things for Kids\nhttps://play.google.com/store/apps/details?id="));
    }
}
