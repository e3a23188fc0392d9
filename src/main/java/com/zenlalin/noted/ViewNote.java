package com.zenlalin.noted;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the note whose _id arrives as the string extra "id", and leads on to editing or deleting
 * it. MainActivity finishes when it opens this screen, so every way back starts a fresh one.
 */
public class ViewNote extends Activity {
	DatabaseHelper dbh;
	String noteid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_note);
		setupActionBar();
		noteid = getIntent().getStringExtra("id");
		dbh = new DatabaseHelper(this);
		dbh.open();
		// An unknown id gives viewNote's placeholder entry.
		String[] note = dbh.viewNote(noteid).get(0);
		TextView titleview = (TextView)findViewById(R.id.titleview);
		titleview.setText(note[0]);
		TextView bodyview = (TextView)findViewById(R.id.bodyview);
		bodyview.setText(note[1]);
		bodyview.setMovementMethod(new ScrollingMovementMethod()); //lets a long note scroll
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbh.close(); // the database opened in onCreate
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_view_note, menu);
		return true;
	}

	// Set up the {@link android.app.ActionBar}, if the API is available.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void backToMain() {
		Intent backtoMain = new Intent(ViewNote.this, MainActivity.class); // moving to back to main activity
		startActivity(backtoMain);
		finish();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			backToMain();
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.editnote:
			Intent editActivity = new Intent(ViewNote.this, EditNote.class);
			editActivity.putExtra("id", noteid);
			startActivity(editActivity);
			finish();
			break;
		case R.id.removenote:
			dbh.deleteNote(Long.parseLong(noteid));
			backToMain(); // MainActivity shows the welcome screen when that was the last note
			break;
		case android.R.id.home: // when back icon is pushed return to the main activity
			backToMain();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
