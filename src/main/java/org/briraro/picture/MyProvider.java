/*
 * Exposes the PEOPLE table as a ContentProvider, and a UriMatcher splits each URI into either the
 * whole table or a single row by id. Each of query, insert and delete gets the writable database
 * from the DBlite that onCreate builds and runs the operation. Insert and delete then notify the
 * content resolver, and query registers its cursor on the URI so that loaders reload after those
 * changes. getType maps the same two URI kinds to MIME types. Any other URI makes delete, getType,
 * insert and query throw IllegalArgumentException.
 */
package org.briraro.picture;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MyProvider extends ContentProvider {

	DBlite dBlite;
	SQLiteDatabase db;
	/**
	 * An unregistered URI matches as NO_MATCH, which falls to the default branches below.
	 */
	private static final UriMatcher sMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		sMatcher.addURI(MyUtil.AUTOHORITY, MyUtil.TNAME, MyUtil.ITEM);
		sMatcher.addURI(MyUtil.AUTOHORITY, MyUtil.TNAME + "/#", MyUtil.ITEM_ID);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		db = dBlite.getWritableDatabase();
		String segment;
		int count;
		switch (sMatcher.match(uri)) {
		case MyUtil.ITEM:
			count = db.delete(MyUtil.TNAME, selection, selectionArgs);
			break;
		case MyUtil.ITEM_ID:
			// For .../PEOPLE/5 the path segments are [PEOPLE, 5], so index 1 is the row id.
			segment = uri.getPathSegments().get(1);
			// A caller's selection is wrapped and ANDed, so id 5 with "TYPE=?" becomes "_id=5
			// AND(TYPE=?)". An empty selection leaves just "_id=5".
			count = db.delete(
					MyUtil.TNAME,
					MyUtil.ID
							+ "="
							+ segment
							+ (!TextUtils.isEmpty(selection) ? " AND("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);

		}

		// Observers are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String mimeType;
		switch (sMatcher.match(uri)) {
		case MyUtil.ITEM:
			mimeType = MyUtil.CONTENT_TYPE;
			break;
		case MyUtil.ITEM_ID:
			mimeType = MyUtil.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);
		}

		return mimeType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		db = dBlite.getWritableDatabase();
		Uri noteUri;
		if (sMatcher.match(uri) != MyUtil.ITEM) {
			throw new IllegalArgumentException("Unknown URI" + uri);
		}

		// With MyUtil.ID as the null-column hack, an empty ContentValues still inserts a row whose
		// null _id SQLite fills with the next id.
		long rowId = db.insert(MyUtil.TNAME, MyUtil.ID, values);
		// db.insert returns -1 on failure, and autoincrement ids start at 1, so a positive value
		// means a row was saved.
		if (rowId > 0) {
			noteUri = ContentUris.withAppendedId(MyUtil.CONTENT_URI, rowId);

			getContext().getContentResolver().notifyChange(noteUri, null);
			return noteUri;
		}

		throw new IllegalArgumentException("Unknown URI" + uri);

	}

	@Override
	public boolean onCreate() {
		dBlite = new DBlite(getContext());
		db = dBlite.getWritableDatabase();

		if (db == null) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		db = dBlite.getWritableDatabase();
		String segment;
		Cursor cursor;

		switch (sMatcher.match(uri)) {
		case MyUtil.ITEM:
			cursor = db.query(MyUtil.TNAME, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case MyUtil.ITEM_ID:
			segment = uri.getPathSegments().get(1);
			cursor = db.query(
					MyUtil.TNAME,
					projection,
					MyUtil.ID
							+ "="
							+ segment
							+ (!TextUtils.isEmpty(selection) ? " AND("
									+ selection + ")" : ""), selectionArgs,
					null, null, sortOrder);
			break;
		default:
			Log.d("!!!!!!", "Unknown URI" + uri);
			throw new IllegalArgumentException("Unknown URI" + uri);

		}

		// Ties the cursor to this URI, so notifyChange from insert or delete lets a CursorLoader
		// reload it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
