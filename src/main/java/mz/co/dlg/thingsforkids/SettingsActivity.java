/*
 * Hosts SettingsFragment under a toolbar, and closes the activity from the navigation button, the
 * back key and any options item alike. The fragment is added only on a fresh start, and the app
 * language is reapplied on each resume.
 */
package mz.co.dlg.thingsforkids;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import app.billing.BillingActivity;
import app.billing.SettingsFragment;

public class SettingsActivity extends BillingActivity {

	public MaterialToolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.action_settings));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		if (findViewById(R.id.fragment_container) != null) {

			// A non-null state means the fragment manager is restoring the fragment it already
			// had, so adding another one here would stack a second copy.
			if (savedInstanceState != null) {
				return;
			}

			getFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new SettingsFragment(0))
					.commit();
			
		}

	}

	@Override
	public void onResume() {

		super.onResume();

		BillingActivity.setAppLocale(this, getCurrentLanguage());
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returning false keeps any options menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		finish();
		return true;
	}

}
