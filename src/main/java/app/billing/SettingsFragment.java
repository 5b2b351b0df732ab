/*
 * Settings screen built from R.xml.settings. On creation it sets the language preference's summary
 * from the stored key_language value, "1" to "5", or from the device locale when the value is "0".
 * It then creates a LanguageChangeListener, which is registered in onResume and unregistered in
 * onPause. Preference changes are therefore handled only while the fragment is resumed.
 */
package app.billing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.util.Locale;

import mz.co.dlg.thingsforkids.R;

public final class SettingsFragment extends PreferenceFragment {
    public LanguageChangeListener listener;

    public SettingsFragment() {
    }

    @Override // android.preference.PreferenceFragment, android.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An absent key gives an empty string, which matches no case and is not "0". In that case
        // this method never sets the summary.
        String string = preferences.getString("key_language", "");
        Preference findPreference = findPreference("key_language");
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
        // "0" means no language chosen yet: derive the summary from the device locale
        if (string.equals("0")) {
            Locale locale = getResources().getConfiguration().locale;
            // These are substring tests on the locale's string form, for example "fr_FR" for
            // French. English is tested first, so a string containing "en" always gives English.
            if (!locale.toString().contains("en")) {
                if (locale.toString().contains("pt")) {
                    findPreference.setSummary(R.string.language_portuguese);
                    // Only the Portuguese match writes a value back, and it uses commit, which
                    // saves synchronously. The other locales change only the summary and leave
                    // key_language at "0".
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("key_language", "2");
                    edit.commit();
                } else if (locale.toString().contains("fr")) {
                    findPreference.setSummary(R.string.language_french);
                } else if (locale.toString().contains("es")) {
                    findPreference.setSummary(R.string.language_spanish);
                } else if (locale.toString().contains("de")) {
                    findPreference.setSummary(R.string.language_german);
                } else {
                    findPreference.setSummary(R.string.language_english);
                }
            } else {
                findPreference.setSummary(R.string.language_english);
            }
        }
        // The listener is created here and registered only in onResume, so it already exists when
        // onResume and onPause use it.
        this.listener = new LanguageChangeListener(this);
    }

    @Override // android.app.Fragment
    public final void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.listener);
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.listener);
    }

    /**
     * This constructor ignores its int argument. Like the no-argument one, it leaves listener
     * unset until onCreate runs.
     */
    public SettingsFragment(int i) {
    }
}
