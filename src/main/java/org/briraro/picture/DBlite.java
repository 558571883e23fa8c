/*
 * Creates the PEOPLE table and inserts rows into it. The constructor opens one writable database,
 * and every call to add reuses it together with the shared ContentValues. Table and column names
 * come from MyUtil constants.
 */
package org.briraro.picture;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBlite extends SQLiteOpenHelper {
	SQLiteDatabase db;
	/**
	 * Holds one row's values only during an add call and is cleared right after the insert, so no
	 * column carries over into the next row.
	 */
	ContentValues values = new ContentValues();

	public DBlite(Context context) {
		super(context, MyUtil.DBNAME, null, MyUtil.VERSION);
		// Opening the database here runs onCreate the first time, when the database file does not
		// exist yet.
		db = this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// NAME and TYPE are declared not null, so an add without them makes insert return -1 and
		// add return false.
		db.execSQL("create table " + MyUtil.TNAME + "(" + MyUtil.ID
				+ " integer primary key autoincrement not null," + MyUtil.NAME
				+ " text not null," + MyUtil.PHOTO_ID + " text," + MyUtil.TEXT
				+ " text," + MyUtil.BAO + " text," + MyUtil.TYPE
				+ " text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean add(String name, String type, String photoId, String text,
			String bao) {
		Log.d("test", "add record");

		values.put(MyUtil.TYPE, type);
		values.put(MyUtil.NAME, name);
		values.put(MyUtil.PHOTO_ID, photoId);
		values.put(MyUtil.TEXT, text);
		values.put(MyUtil.BAO, bao);

		long rowId = db.insert(MyUtil.TNAME, "", values);
		values.clear();
		// insert returns -1 when the row was not saved.
		return rowId != -1;
	}

}
