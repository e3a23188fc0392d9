package com.zenlalin.noted;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shown by MainActivity when the database holds no note: tells how to begin, and its menu opens
 * NewNote.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.welcome, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.newnote) { //Prompting to go to newnote Activity
			Intent newNoteActivity = new Intent(this, NewNote.class);
			startActivity(newNoteActivity);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
