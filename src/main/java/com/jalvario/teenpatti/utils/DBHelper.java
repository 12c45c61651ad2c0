/*
 * Keeps the friend list in a local SQLite table. SQLiteOpenHelper calls onCreate on first open and
 * onUpgrade when DATABASE_VERSION rises. Each public method opens the database, runs one statement
 * or query, and closes it again. Rows are mapped to and from Friend objects.
 */
package com.jalvario.teenpatti.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalvario.teenpatti.models.Friend;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

	private static final String TAG = "[ DBAdapter ]";

	// data information
	private static final String DATABASE_NAME = "TeenPattiClient";
	/**
	 * Raising this number makes onUpgrade drop the friend table, which loses every stored friend.
	 */
	private static final int DATABASE_VERSION = 1;

	// friend table columns
	private static final String TABLE_FRIEND = "table_friend";
	/**
	 * Column order in the create statement matters: getFriend reads columns by index, with
	 * friend_id at index 0.
	 */
	private static final String FRIEND_ROWID = "friend_id";
	private static final String FREIND_USERNAME = "friend_username";
	private static final String FREIND_IMAGE = "friend_image";
	private static final String FREIND_TYPE = "friend_type";



	// Table Create Statements
	private static final String TABLE_CREATE_FRIEND = "create table " + TABLE_FRIEND + "( " + FRIEND_ROWID
			+ " integer primary key autoincrement," +					
			
			FREIND_USERNAME +" text not null," +
			FREIND_IMAGE +" text not null," +
			FREIND_TYPE  +" text not null" +
			");";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE_FRIEND);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRIEND);
		// Create tables again
		onCreate(db);
	}


	
	/**
	 * Username has no unique constraint, so adding the same friend twice stores two rows. All
	 * three columns are not null. A null field makes the insert fail, and SQLiteDatabase.insert
	 * reports that by returning -1, which this method ignores.
	 */
	public void addToFriend(Friend friend) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FREIND_USERNAME, friend.getFriend_username());
		values.put(FREIND_IMAGE, friend.getFriend_image());
		values.put(FREIND_TYPE, friend.getFriend_type());
		db.insert(TABLE_FRIEND, null, values);
		db.close();
	}
	
	/**
	 * Deletes every row with that username. String.valueOf turns a null argument into the text
	 * "null", which is then matched literally.
	 */
	public void removeFromFriend(String friend_username) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from "+TABLE_FRIEND+" where "+FREIND_USERNAME+"=?", new Object[]{String.valueOf(friend_username)});
		db.close();
	}
	
	public boolean isFriendExists(String friend_username) {
		String selectQuery = "SELECT  * FROM " + TABLE_FRIEND+" WHERE "+FREIND_USERNAME+" = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(friend_username)});
        // getCount is the number of matching rows, so any match, duplicates included, gives true.
        if (c.getCount() <= 0) {
        	c.close();
        	db.close();
        	return false;
        }
        c.close();
        db.close();
        return true;
	}



	public ArrayList<Friend> getFriend() {
		ArrayList<Friend> friendlist = new ArrayList<>();
		String selectQuery = "SELECT  * FROM " + TABLE_FRIEND;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
				Friend friend = new Friend();
				// From SELECT *, indexes 1 to 3 are username, image and type; the id at index 0 is
				// skipped.
				friend.setFriend_username(c.getString(1));
				friend.setFriend_image(c.getString(2));
				friend.setFriend_type(c.getString(3));
				friendlist.add(friend);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return friendlist;
	}
	public void clearFriends() {
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("delete from "+TABLE_FRIEND);
		db.close();
	}
}
