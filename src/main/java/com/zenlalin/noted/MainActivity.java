package com.zenlalin.noted;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The first screen. It lists note titles, or hands over to WelcomeActivity when there are none.
 */
public class MainActivity extends ListActivity {
	DatabaseHelper dbh;
	ArrayAdapter<String> adapter;
	ArrayList<String> listItems=new ArrayList<String>();
	/**
	 * Name of the SharedPreferences file read for the numbering and animation options.
	 */
	public static final String prefs = "PrefsFile";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		dbh = new DatabaseHelper(this);
		dbh.open(); // opening the database when the application has launched
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
		setListAdapter(adapter);
		ArrayList<String []> searchNotes = dbh.selectAll();
		// selectAll signals an empty table by returning one entry with an empty title. That sends
		// the user to WelcomeActivity.
		if(!searchNotes.get(0)[0].equals("")){ // if no notes exist in the database you will be taken to screen with information regarding how to operate the application
		SharedPreferences setting = getSharedPreferences(prefs,MODE_PRIVATE);
		// Numbering is shown unless "notenumber" holds a value other than "display".
		String notenumb = setting.getString("notenumber", "display"); // getting preferences from shared preferences
		for(int count = 0; count < searchNotes.size(); count++){
			String title = searchNotes.get(count)[0];
			String label = searchNotes.get(count)[2];
			if (notenumb.equals("display")){ //Allows the user to remove the number for the note
				// The label from selectAll gives e.g. "Note 2:    Groceries".
				listItems.add(label+title);
			}else{
				listItems.add(title);
			}
		}
		adapter.notifyDataSetChanged();
		
		//animations for lists
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		// Each item slides down from one of its own heights above its place.
		animation = new TranslateAnimation(
				 Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				 Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
				 );
		animation.setDuration(100);
		set.addAnimation(animation);
		LayoutAnimationController controller =
		new LayoutAnimationController(set, 0.5f);
		ListView list = getListView();
		if (setting.getString("noteanim", "display").equals("display")){
		list.setLayoutAnimation(controller);
		}
		
		//allows the user to select which note they want to view
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// The clicked position indexes the id list, which relies on selectID and selectAll
				// returning rows in the same order.
				ArrayList<String[]> passIDNotes = dbh.selectID();
				String selectedID = passIDNotes.get(position)[0];
				Intent viewActivity = new Intent(view.getContext(), ViewNote.class);
				viewActivity.putExtra("id", selectedID); //passing the ID number of the selected note to the view notes activity
				startActivity(viewActivity);
				finish();
				}
		});
	}else{
		Intent welcomeActivity = new Intent(this, WelcomeActivity.class);
		startActivity(welcomeActivity);
		finish();
		dbh.close();
	}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbh.close(); // the database opened in onCreate
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.newnote: //Prompting to go to newnote Activity
			Intent newNoteActivity = new Intent(this, NewNote.class);
			startActivity(newNoteActivity); 
			finish();
			result = true;
			break;
		case R.id.menu_settings: //Prompting to go to settings Activity
			Intent newActivity = new Intent(this, SettingsActivity.class);
			startActivity(newActivity);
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
