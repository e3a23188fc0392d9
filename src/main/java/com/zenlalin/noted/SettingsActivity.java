package com.zenlalin.noted;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sets the numbering ("notenumber") and animation ("noteanim") options, in the preferences file
 * that MainActivity reads.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MainActivity.prefs);
		addPreferencesFromResource(R.xml.pref_general);
	}
}
