package com.zenlalin.noted;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells how to use the app. Its callers stay open, so back returns to them.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
