/*
 * Checks the DatabaseHelper results that the screens rely on, through a helper opened on the
 * Robolectric application. One test covers an id with no row, and the other checks that selectID
 * stays in step with selectAll after a delete and an update.
 */
package com.zenlalin.noted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of DatabaseHelper that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	/**
	 * open() returns the helper itself, so the field holds an already opened helper for each test.
	 */
	DatabaseHelper dbh = new DatabaseHelper(RuntimeEnvironment.getApplication()).open();

	@Test
	public void unknownIdGivesPlaceholderAndNoUpdate() {
		dbh.createNote("Groceries", "milk", "");
		// Id 7 has no row, so viewNote still returns one entry, and its third field reads "0".
		assertEquals("0", dbh.viewNote("7").get(0)[2]);
		assertFalse(dbh.updateNote(7, "Work", "report", ""));
		// The failed update of id 7 left the real note, id 1, untouched.
		assertEquals("Groceries", dbh.viewNote("1").get(0)[0]);
	}

	@Test
	public void selectIdFollowsSelectAllUntilDeleteAllEmptiesTable() {
		for (String title : new String[] {"A", "B", "C", "D"}) {
			dbh.createNote(title, "text", "");
		}
		// Removing id 2 leaves ids 1, 3 and 4, so positions no longer equal ids.
		dbh.deleteNote(2);
		dbh.updateNote(1, "Z", "text", "");
		ArrayList<String[]> all = dbh.selectAll();
		ArrayList<String[]> ids = dbh.selectID();
		assertEquals(3, ids.size());
		for (int i = 0; i < all.size(); i++) {
			// Row i of selectAll must show the title stored under the id in row i of selectID.
			assertEquals(all.get(i)[0], dbh.viewNote(ids.get(i)[0]).get(0)[0]);
		}
		dbh.deleteAll();
		// Once the table is empty, both lists still hold one entry, with an empty first field.
		assertEquals("", dbh.selectAll().get(0)[0]);
		assertEquals("", dbh.selectID().get(0)[0]);
	}
}
