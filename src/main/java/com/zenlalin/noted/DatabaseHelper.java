/*
 * Stores notes in one SQLite table and hands them out as lists of string arrays. open() builds the
 * nested helper and keeps a writable handle that the insert, update, delete and query methods use,
 * so open() must run before any of them and close() after. The three reads (viewNote, selectAll,
 * selectID) copy cursor rows into three-slot arrays, and on an empty result each returns one
 * placeholder row instead of an empty list. The nested helper creates the table on first use and
 * drops and recreates it when the version changes.
 */
package com.zenlalin.noted;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceActivity;

import java.util.ArrayList;

//Database creation and access class
public class DatabaseHelper extends PreferenceActivity {
	private OpenHelper mDbHelper;
	/**
	 * Null until open() runs.
	 */
	private SQLiteDatabase mDb;
	private final Context dbContext;
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "noteDatabase";
	private static final String TABLE_NAME = "note";
	public DatabaseHelper(Context ctx) {
		this.dbContext = ctx;
		}
	
	//open database
	public DatabaseHelper open() throws SQLException {
		mDbHelper = new OpenHelper(dbContext);
		mDb = mDbHelper.getWritableDatabase();
		return this;
		
	}
	
	//close the database after using
	public void close() {
		mDbHelper.close();
	}
	
	// add note to database
	public boolean createNote(String title, String body, String other) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("title", title);
		initialValues.put("body", body);
		initialValues.put("other", other);
		// insert gives the new row id or -1 on failure, and AUTOINCREMENT ids start at 1, so any
		// positive value means the row was added.
		return mDb.insert(TABLE_NAME, null, initialValues) > 0;
	}
	//used in the edit note section to update changes
	public boolean updateNote(long rowId, String title, String body, String other) {
		ContentValues args = new ContentValues();
		args.put("title", title);
		args.put("body", body);
		args.put("other", other);
		// update gives the number of rows changed, so this is false when no note has this id.
		return mDb.update(TABLE_NAME, args, "_id="+ rowId, null) > 0;
	}
	
	//delete all notes
	public void deleteAll() {
		mDb.delete(TABLE_NAME, null, null);
		return;
	}

	
	//delete single note
	public void deleteNote(long id) {
		// rowid is SQLite's alias for the INTEGER PRIMARY KEY _id, so this matches the same row as
		// "_id=".
		mDb.delete(TABLE_NAME, "rowid=" + id, null);
	}

	//select single note
	public ArrayList<String[]> viewNote(String id) throws SQLException {
		ArrayList<String[]> myArray = new ArrayList<String[]>();
		int pointer=0;
		// The id is bound as an argument, and _id is the primary key, so at most one row comes
		// back.
		Cursor mCursor =
		mDb.query(TABLE_NAME, new String[] {"_id","title", "body", "other"}, "_id = ?", new String[] {String.valueOf(id)},
		null, null, null);
		int titleColumn = mCursor.getColumnIndex("title");
		int bodyColumn = mCursor.getColumnIndex("body");
		int idColumn = mCursor.getColumnIndex("_id");
		if (mCursor != null) {
			if (mCursor.moveToFirst()){
				do{
					myArray.add(new String [3]);
					myArray.get(pointer)[0] = mCursor.getString(titleColumn);
					myArray.get(pointer)[1] = mCursor.getString(bodyColumn);
					myArray.get(pointer)[2] = mCursor.getString(idColumn);
					pointer++;
				}while (mCursor.moveToNext());
			}else{
				// The placeholder id is "0", which no AUTOINCREMENT row can have.
				myArray.add(new String [3]);
				myArray.get(pointer)[0] = "No Note Found, Create a New Note to Get Started!";
				myArray.get(pointer)[1] = "";
				myArray.get(pointer)[2] = "0";
			}
		}

		if(mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		return myArray;
	}

	//put all notes then navigate the main activity array to select the appropriate one
	public ArrayList<String[]> selectAll() {
		ArrayList<String[]> myArray = new ArrayList<String[]>();
		int counter = 0;
		// A 1-based display position, not the _id: after the note with _id 1 is deleted, the row
		// with _id 2 is labelled "Note 1:    ".
		int number = 1;
		Cursor cursor = mDb.query(TABLE_NAME, new String[] { "_id",
				"title", "body", "other" }, null, null,
				null, null, null);
		int titleColumn = cursor.getColumnIndex("title");
		int bodyColumn = cursor.getColumnIndex("body");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					myArray.add(new String [3]);
					myArray.get(counter)[0] = cursor.getString(titleColumn) ;
					myArray.get(counter)[1] = cursor.getString(bodyColumn);
					myArray.get(counter)[2] = "Note " + number + ":    " ;
					counter++;
					number++;
				} while (cursor.moveToNext());
				} else {
					// An empty title in slot 0 lets callers tell an empty table from real notes.
					myArray.add(new String [3]);
					myArray.get(counter)[0] = "";
					myArray.get(counter)[1] = "";
					myArray.get(counter)[2] = "";			
			}
		}
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return myArray;
	}
	
	//select all note IDs so the right note is selected from the main activity array
	public ArrayList<String[]> selectID() {
		ArrayList<String[]> myArray = new ArrayList<String[]>();
		int counter = 0;
		// Like selectAll, this has no selection or ORDER BY, so callers pair entry i here with
		// entry i there.
		Cursor cursor = mDb.query(TABLE_NAME, new String[] { "_id" }, null, null,
				null, null, null);
		int idColumn = cursor.getColumnIndex("_id");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Only slot 0 is filled; the other two stay null.
					myArray.add(new String [3]);
					myArray.get(counter)[0] = cursor.getString(idColumn) ;
					counter++;
				} while (cursor.moveToNext());
				} else {
					myArray.add(new String [3]);
					myArray.get(counter)[0] = "";
					
			}
		}
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return myArray;
	}
	
	//creation of database
	private static final String DATABASE_CREATE = 
		"CREATE TABLE note (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, body TEXT NOT NULL, other TEXT);";
		/**
		 * Uses DATABASE_VERSION to decide whether onCreate or onUpgrade runs when the database is
		 * first opened.
		 */
		private static class OpenHelper extends SQLiteOpenHelper{
			OpenHelper(Context context){
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(DATABASE_CREATE);
			}
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Every stored note is lost on a version change, because the table is recreated
				// empty.
				db.execSQL("DROP TABLE IF EXISTS note");
				onCreate(db);
			}
			
	}

}
