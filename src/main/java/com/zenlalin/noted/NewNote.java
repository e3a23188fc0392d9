package com.zenlalin.noted;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Creates a note. Every exit restarts MainActivity so the list is rebuilt from the database.
 */
public class NewNote extends Activity {
	DatabaseHelper dbh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_note);
		setupActionBar();
		dbh = new DatabaseHelper(this);
		dbh.open();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbh.close(); // the database opened in onCreate
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_new_note, menu);
		return true;
	}	
	
	// Set up the {@link android.app.ActionBar}, if the API is available.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		boolean result;
		// Back opens a fresh MainActivity and finishes this one, dropping any typed text.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent backtoMain = new Intent(NewNote.this, MainActivity.class); // moving to back to main activity
			startActivity(backtoMain);
			finish();
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.savenote:
			EditText title = (EditText)findViewById(R.id.edittitle);
			EditText body = (EditText)findViewById(R.id.editbody);
			String t_title = title.getText().toString();
			String t_body = body.getText().toString();
			String t_other = "";
			// The title is checked before the body, so only the first missing field is reported.
			if (t_title.length() == 0){  // test to ensure note has a name
				Toast.makeText(getApplicationContext(), "Please Input a Note Title", Toast.LENGTH_LONG).show(); // telling them to name the note
			}else if (t_body.length() == 0){
				Toast.makeText(getApplicationContext(), "Please Input text to your Note", Toast.LENGTH_LONG).show(); // telling them to enter text to the note
			}else if (dbh.createNote(t_title, t_body, t_other)) { // no issues with title/text of note, attempt to save note to database
				Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_LONG).show();
				Intent viewMain = new Intent(NewNote.this, MainActivity.class); // moving to back to main activity
				startActivity(viewMain);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Error Saving Note", Toast.LENGTH_LONG).show();
			}
			// The item counts as handled even when validation or saving fails, and the screen
			// stays open.
			result = true;
			break;
		case R.id.action_settings: //Prompting to go to settings Activity
			Intent newActivity = new Intent(NewNote.this, SettingsActivity.class);
			startActivity(newActivity);
			result = true;
			break;
		case R.id.help:
			Intent helpActivity = new Intent (this, HelpActivity.class);
			startActivity(helpActivity);
			result = true;
			break;
		// This leaves the same way as the back key, without saving.
		case android.R.id.home: // when back icon is pushed return to the main activity
			Intent backtoMain = new Intent(NewNote.this, MainActivity.class); // moving to back to main activity
			startActivity(backtoMain);
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
