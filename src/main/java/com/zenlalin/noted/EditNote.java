package com.zenlalin.noted;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressLint("CutPasteId")
public class EditNote extends Activity {
	DatabaseHelper dbh;
	/**
	 * The note as loaded from the database. Back and home compare the edit boxes against these
	 * values to decide whether to prompt.
	 */
	static String noteid;
	static String title;
	static String body;
	ArrayAdapter<String> adapter;


	// on create loads layout and gets the saved note from database and adds it to the edittext boxes
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_note);
		setupActionBar();
		Intent newActivity = getIntent();
		// The id arrives as a string. Saving parses it with Long.parseLong, so a non-numeric id
		// throws there.
		noteid = newActivity.getStringExtra("id"); //note ID passed through intent, used to select the right note from the db
		dbh = new DatabaseHelper(this);
		dbh.open();
		// viewNote always returns at least one entry and the loop keeps the last one. For an
		// unknown id, the placeholder message becomes the title.
		ArrayList<String []> passedNote = dbh.viewNote(noteid);
		for(int count = 0; count < passedNote.size(); count++){
			title = passedNote.get(count)[0];
			body = passedNote.get(count)[1];
		}
		EditText titlebox = (EditText)findViewById(R.id.edittitle);
		titlebox.setText(title);
		EditText bodybox = (EditText)findViewById(R.id.editbody);
		bodybox.setText(body);
		bodybox.setMovementMethod(new ScrollingMovementMethod()); //makes a scrolling edittext field
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbh.close(); // the database opened in onCreate
	}
	
	// Set up the {@link android.app.ActionBar}, if the API is available.
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_edit_note, menu);
		return true;
	}
	
	//cancel editting by pressing back
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Back is consumed. Other keys return false, so they are not marked as handled.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			EditText c_title = (EditText)findViewById(R.id.edittitle);
			EditText c_body = (EditText)findViewById(R.id.editbody);
			final String cc_title = c_title.getText().toString();
			final String cc_body = c_body.getText().toString();
			// If nothing changed, return to ViewNote directly with no dialog.
			if(cc_title.equals(title) && cc_body.equals(body)){ //if nothing has changed don't prompt
				Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
				backtoView.putExtra("id", noteid);
				 startActivity(backtoView);
				 finish ();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this); //prompt user to see if they want to save the note
				builder.setTitle("Do you want to save changes?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					long rowId = Long.parseLong(noteid); //save note into database
					// The "other" column is overwritten with an empty string on every save.
					if (dbh.updateNote(rowId, cc_title, cc_body, "")) {
							Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_LONG).show();
							Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
							backtoView.putExtra("id", noteid);
							startActivity(backtoView);
							finish();
						} else {
							// On failure the editor stays open and the edits are kept.
							Toast.makeText(getApplicationContext(), "Error Saving Note", Toast.LENGTH_LONG).show();
					}
				}});

				// "No" discards the edits and returns to ViewNote for the same id.
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
						backtoView.putExtra("id", noteid);
						startActivity(backtoView);
						finish();
					}
					});

				 AlertDialog alert = builder.create();
				 alert.show();
			}
		}else{
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// This follows the same compare-then-prompt flow as the back key.
		case android.R.id.home: // when back icon is pushed return to the appropriate note display
			EditText c_title = (EditText)findViewById(R.id.edittitle);
			EditText c_body = (EditText)findViewById(R.id.editbody);
			final String cc_title = c_title.getText().toString();
			final String cc_body = c_body.getText().toString();
			if(cc_title.equals(title) && cc_body.equals(body)){ //if nothing has changed don't prompt
				Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
				backtoView.putExtra("id", noteid);
				 startActivity(backtoView);
				 finish ();
				 result = true;
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this); //prompt user to see if they want to save the note
				builder.setTitle("Do you want to save changes?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					long rowId = Long.parseLong(noteid); //save note into database
					if (dbh.updateNote(rowId, cc_title, cc_body, "")) {
							Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_LONG).show();
							Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
							backtoView.putExtra("id", noteid);
							startActivity(backtoView);
							finish();
						} else {
							Toast.makeText(getApplicationContext(), "Error Saving Note", Toast.LENGTH_LONG).show();
					}
				}});

				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent backtoView = new Intent(EditNote.this, ViewNote.class); // moving to note display
						backtoView.putExtra("id", noteid);
						startActivity(backtoView);
						finish();
					}
					});

				 AlertDialog alert = builder.create();
				 alert.show();
				 result = true;
			}
			break;
		// This saves without comparing or prompting, and returns to MainActivity rather than
		// ViewNote. Empty title or body are stored as they are.
		case R.id.savenote:
			long rowId = Long.parseLong(noteid);	
			EditText s_title = (EditText)findViewById(R.id.edittitle);
			EditText s_body = (EditText)findViewById(R.id.editbody);
			String updated_title = s_title.getText().toString();
			String updated_body = s_body.getText().toString();
			String other = "";
			if (dbh.updateNote(rowId, updated_title, updated_body, other)) { 
				Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_LONG).show();
				Intent viewMain = new Intent(EditNote.this, MainActivity.class); // moving back to main activity
				startActivity(viewMain);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Error Saving Note", Toast.LENGTH_LONG).show();
			}
			// The item counts as handled even when the save fails.
			result = true;
			break;
		case R.id.action_settings: //Prompting to go to settings Activity
			Intent settings = new Intent(EditNote.this, SettingsActivity.class);
			startActivity(settings);
			result = true;
			break;
		case R.id.help:
			Intent helpActivity = new Intent (this, HelpActivity.class);
			startActivity(helpActivity);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
