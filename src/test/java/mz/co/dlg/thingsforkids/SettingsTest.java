/*
 * Robolectric tests of the settings screen, whose SettingsFragment sits in fragment_container and
 * is looked up through the framework fragment manager. The tests check the defaults of the
 * language list and the shuffle checkbox, and the language chosen from the device locale. They
 * also check that changing the language restarts the app from the splash screen, after which
 * screens built later show strings in the new language.
 */
package mz.co.dlg.thingsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.billing.SettingsFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Looks up the fragment in the framework fragment manager. The cast fails if some other
     * fragment holds the container.
     */
    private static SettingsFragment fragment(SettingsActivity activity) {
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void settingsScreenShowsLanguageAndShuffleAndCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", activity.toolbar.getTitle().toString());
        ListPreference language = (ListPreference) fragment(activity).findPreference("key_language");
        // With no stored choice the language value is 0, shown as English, out of five entries,
        // and shuffle defaults to checked.
        assertEquals("0", language.getValue());
        assertEquals("English", language.getSummary().toString());
        assertEquals(5, language.getEntries().length);
        assertTrue(((CheckBoxPreference) fragment(activity).findPreference("key_shuffle_exercises")).isChecked());

        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "pt")
    public void portugueseDeviceStoresPortuguese() {
        // Under the Portuguese locale qualifier, setup stores value 2 and shows that language's
        // name as the summary.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Português", fragment(activity).findPreference("key_language").getSummary().toString());
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("key_language", ""));
    }

    @Test
    public void choosingALanguageRestartsTheAppInIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference language = (ListPreference) fragment(activity).findPreference("key_language");
        // Setting value 3 updates the summary at once, starts the splash screen with only
        // FLAG_ACTIVITY_CLEAR_TOP set, and finishes settings.
        language.setValue("3");
        assertEquals("Français", language.getSummary().toString());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags());
        assertTrue(activity.isFinishing());

        // A home activity built afterwards uses the stored language, so the settings label and the
        // cat string come out in French. Card titles are still the string whose name is the quiz
        // code.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Paramètres", home.getString(R.string.action_settings));
        ViewGroup card = (ViewGroup) ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0);
        String code = MainActivity.quizCodes[0];
        assertEquals(home.getString(home.getResources().getIdentifier(code, "string", home.getPackageName())),
                ((TextView) card.findViewById(R.id.card_title)).getText().toString());
        assertEquals("Chat", home.getString(home.getResources().getIdentifier("cat", "string", home.getPackageName())));
    }
}
