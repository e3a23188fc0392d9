/*
 * Drives the app's screens under Robolectric and follows the intents each one starts, checking how
 * the screens hand a note's id along and what lands in the database. Every test opens its own
 * DatabaseHelper to seed notes and read results. Screens are launched directly with an "id" extra,
 * as the app would launch them, so each step can be checked on its own.
 */
package com.zenlalin.noted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens, launched as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class NotedTest {
	DatabaseHelper dbh = new DatabaseHelper(RuntimeEnvironment.getApplication()).open();

	/**
	 * setup() runs the activity through create, start and resume, so menus and views are ready
	 * when the controller is returned.
	 */
	static <T extends Activity> ActivityController<T> build(Class<T> type, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
		return Robolectric.buildActivity(type, intent).setup();
	}

	static <T extends Activity> T start(Class<T> type, String id) {
		return build(type, id).get();
	}

	/**
	 * Pops the next intent the activity started and fails unless it targets the expected class.
	 */
	static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void type(Activity activity, String title, String body) {
		((EditText) activity.findViewById(R.id.edittitle)).setText(title);
		((EditText) activity.findViewById(R.id.editbody)).setText(body);
	}

	/**
	 * Calls onKeyDown directly, which is the handler ViewNote and the other screens override for
	 * back.
	 */
	static void pressBack(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	String titleOf(String id) {
		return dbh.viewNote(id).get(0)[0];
	}

	@Test
	public void launcherStartsMainWhichShowsWelcomeWithoutNotes() {
		// A null id is fine here, because MainActivity does not read the extra.
		Activity app = start(MainActivity.class, null);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// With no notes, MainActivity forwards to the welcome screen instead of listing anything.
		next(app, WelcomeActivity.class);
		Activity welcome = start(WelcomeActivity.class, null);
		shadowOf(welcome).clickMenuItem(R.id.newnote);
		next(welcome, NewNote.class);
	}

	@Test
	public void listNumbersTitlesAndSlidesIn() {
		dbh.createNote("Groceries", "milk", "");
		dbh.createNote("Work", "report", "");
		ListView list = start(MainActivity.class, null).getListView();
		// With numbering on, a row reads "Note ", then its position counted from 1, a colon, four
		// spaces and the title.
		assertEquals("Note 1:    Groceries", list.getItemAtPosition(0));
		assertEquals("Note 2:    Work", list.getItemAtPosition(1));
		assertNotNull(list.getLayoutAnimation());
	}

	@Test
	public void settingsHideNumbersAndAnimationInTheNextList() {
		dbh.createNote("Groceries", "milk", "");
		// Setting the values through the preference screen writes them to the preferences file
		// that the next MainActivity reads.
		SettingsActivity settings = start(SettingsActivity.class, null);
		((ListPreference) settings.findPreference("notenumber")).setValue("hide");
		((ListPreference) settings.findPreference("noteanim")).setValue("hide");
		ListView list = start(MainActivity.class, null).getListView();
		assertEquals("Groceries", list.getItemAtPosition(0));
		assertNull(list.getLayoutAnimation());
	}

	@Test
	public void newNoteSavesAndRestartsMain() {
		NewNote newNote = start(NewNote.class, null);
		type(newNote, "Groceries", "milk");
		shadowOf(newNote).clickMenuItem(R.id.savenote);
		next(newNote, MainActivity.class);
		assertEquals("Groceries", titleOf("1"));
	}

	@Test
	public void newNoteRefusesAnEmptyTitleOrBody() {
		NewNote newNote = start(NewNote.class, null);
		type(newNote, "", "milk");
		shadowOf(newNote).clickMenuItem(R.id.savenote);
		assertEquals("Please Input a Note Title", ShadowToast.getTextOfLatestToast());
		type(newNote, "Groceries", "");
		shadowOf(newNote).clickMenuItem(R.id.savenote);
		assertEquals("Please Input text to your Note", ShadowToast.getTextOfLatestToast());
		// Neither refused save added a row, since the list still shows the empty-table entry.
		assertEquals("", dbh.selectAll().get(0)[0]);
		assertNull(shadowOf(newNote).getNextStartedActivity());
	}

	@Test
	public void editNoteSaveMenuUpdatesAndRestartsMain() {
		dbh.createNote("Groceries", "milk", "");
		EditNote edit = start(EditNote.class, "1");
		type(edit, "Shopping", "bread");
		shadowOf(edit).clickMenuItem(R.id.savenote);
		next(edit, MainActivity.class);
		assertEquals("bread", dbh.viewNote("1").get(0)[1]);
	}

	@Test
	public void editNoteBackAsksToSaveChangesOnly() {
		dbh.createNote("Groceries", "milk", "");
		// The buttons pair with titles by index: the negative button discards the edit and keeps
		// "Groceries", and the positive button saves "Shopping".
		int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
		String[] titles = {"Groceries", "Shopping"};
		for (int i = 0; i < 2; i++) {
			EditNote edit = start(EditNote.class, "1");
			type(edit, "Shopping", "milk");
			pressBack(edit);
			// Back only shows the dialog, and nothing is started until a button is clicked.
			assertNull(shadowOf(edit).getNextStartedActivity());
			ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
			// Idling the main looper runs any work the click posted before the started intent is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("1", next(edit, ViewNote.class).getStringExtra("id"));
			assertEquals(titles[i], titleOf("1"));
		}
		// The reset clears the last dialog, so the null check below proves that back without
		// changes asks nothing.
		ShadowAlertDialog.reset();
		EditNote edit = start(EditNote.class, "1");
		pressBack(edit);
		assertEquals("1", next(edit, ViewNote.class).getStringExtra("id"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tappingARowViewsThatNote() {
		dbh.createNote("Old", "gone", "");
		dbh.createNote("Groceries", "milk", "");
		dbh.createNote("Work", "report", "");
		// After note 1 is deleted, the rows hold ids 2 and 3, so tapping position 1 must pass "3"
		// and not the position.
		dbh.deleteNote(1);
		MainActivity main = start(MainActivity.class, null);
		ListView list = main.getListView();
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		String id = next(main, ViewNote.class).getStringExtra("id");
		assertEquals("3", id);
		ViewNote view = start(ViewNote.class, id);
		assertEquals("Work", ((TextView) view.findViewById(R.id.titleview)).getText().toString());
		assertEquals("report", ((TextView) view.findViewById(R.id.bodyview)).getText().toString());
	}

	@Test
	public void viewNoteMenuEditsOrRemovesThatNote() {
		dbh.createNote("Groceries", "milk", "");
		dbh.createNote("Work", "report", "");
		ViewNote view = start(ViewNote.class, "2");
		shadowOf(view).clickMenuItem(R.id.editnote);
		assertEquals("2", next(view, EditNote.class).getStringExtra("id"));
		view = start(ViewNote.class, "2");
		shadowOf(view).clickMenuItem(R.id.removenote);
		next(view, MainActivity.class);
		// One note remains after the removal, and it is still the first.
		assertEquals(1, dbh.selectID().size());
		assertEquals("Groceries", titleOf("1"));
	}

	@Test
	public void helpMenuOpensTheHelpText() {
		dbh.createNote("Groceries", "milk", "");
		MainActivity main = start(MainActivity.class, null);
		shadowOf(main).clickMenuItem(R.id.help);
		next(main, HelpActivity.class);
		// The help layout's root is a container whose first child is the text view being checked.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) start(HelpActivity.class, null).findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("Tap a note to open it"));
	}

	@Test
	public void leavingAScreenClosesItsDatabase() {
		dbh.createNote("Groceries", "milk", "");
		// destroy() runs onDestroy on each screen, which should close the helper that the screen
		// opened.
		DatabaseHelper[] helpers = {build(MainActivity.class, null).destroy().get().dbh,
				build(NewNote.class, null).destroy().get().dbh, build(EditNote.class, "1").destroy().get().dbh,
				build(ViewNote.class, "1").destroy().get().dbh};
		for (DatabaseHelper helper : helpers) {
			// A closed helper throws IllegalStateException on any query, which shows that
			// onDestroy closed it.
			assertThrows(IllegalStateException.class, helper::selectAll);
		}
	}
}
