/*
 * Acts only on changes to key_language. It sets that preference's summary to the chosen language's
 * name and then restarts the app from the splash screen. Values "1" to "5" map to English,
 * Portuguese, French, German and Spanish. Any other value leaves the summary unchanged, but the
 * restart still happens.
 */
package app.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

import mz.co.dlg.thingsforkids.R;
import mz.co.dlg.thingsforkids.SplashScreenActivity;

public final class LanguageChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsFragment settings;

    public LanguageChangeListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Changes to every other key do nothing.
        if (str.equals("key_language")) {
            Preference findPreference = this.settings.findPreference(str);
            // A missing key reads as an empty string and falls to the default case.
            String string = sharedPreferences.getString(str, "");
            switch (string) {
                case "1":
                    findPreference.setSummary(R.string.language_english);
                    break;
                case "2":
                    findPreference.setSummary(R.string.language_portuguese);
                    break;
                case "3":
                    findPreference.setSummary(R.string.language_french);
                    break;
                case "4":
                    findPreference.setSummary(R.string.language_german);
                    break;
                case "5":
                    findPreference.setSummary(R.string.language_spanish);
                    break;
                default:
                    break;
            }
            // Restart from the splash screen so the new language is applied
            Intent intent = new Intent(this.settings.getActivity(), SplashScreenActivity.class);
            // An existing splash instance has the activities above it closed. The settings
            // activity is then finished as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.settings.startActivity(intent);
            // The hosting activity is finished only after the new intent has been started, so it
            // does not stay on the back stack behind the splash screen.
            this.settings.getActivity().finish();
        }
    }
}
