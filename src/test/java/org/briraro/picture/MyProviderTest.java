/*
 * Checks the provider at MyUtil.CONTENT_URI through the application's ContentResolver under
 * Robolectric. One test inserts rows, then queries and deletes one of them by its id URI. The
 * other checks the MIME types for the table and item URIs, and checks that the provider rejects a
 * URI it does not accept with IllegalArgumentException.
 */
package org.briraro.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {
	/**
	 * JUnit builds a new instance for each test, so every test reads the resolver of that test's
	 * application.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Every row it inserts has type wei; it returns the URI that the provider hands back for the
	 * new row.
	 */
	private Uri insert(String name, String photoId) {
		ContentValues values = new ContentValues();
		values.put(MyUtil.NAME, name);
		values.put(MyUtil.TYPE, "wei");
		values.put(MyUtil.PHOTO_ID, photoId);
		return resolver.insert(MyUtil.CONTENT_URI, values);
	}

	@Test
	public void insertThenQueryAndDeleteById() {
		Uri caocao = insert("曹操", "caocao");
		Uri zhangliao = insert("张辽", "zhangliao");
		// The second insert is expected to get id 2, so its URI is CONTENT_URI with /2 appended;
		// this holds only if the table is empty when the test starts.
		assertEquals(ContentUris.withAppendedId(MyUtil.CONTENT_URI, 2), zhangliao);

		Cursor cursor = resolver.query(caocao, null, null, null, null);
		try {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			assertEquals("caocao", MyUtil.getStringColumn(cursor, MyUtil.PHOTO_ID));
		} finally {
			cursor.close();
		}
		// The id and a caller's selection must both match.
		assertEquals(0, resolver.delete(caocao, MyUtil.NAME + "=?", new String[] { "张辽" }));
		// With no selection of its own, the id alone matches the one row.
		assertEquals(1, resolver.delete(caocao, null, null));
		// Querying the deleted row's URI now gives 0 rows, while the table still holds 张辽.
		assertEquals(0, Screens.count(caocao));
		assertEquals(1, Screens.count(MyUtil.CONTENT_URI));
	}

	@Test
	public void typesAndUnknownUris() {
		assertEquals(MyUtil.CONTENT_TYPE, resolver.getType(MyUtil.CONTENT_URI));
		assertEquals(MyUtil.CONTENT_ITEM_TYPE, resolver.getType(Uri.withAppendedPath(MyUtil.CONTENT_URI, "7")));
		// Same authority, but the path is not the provider's table, so query must reject it.
		Uri unknown = Uri.parse("content://" + MyUtil.AUTOHORITY + "/OTHER");
		// A non-numeric segment after CONTENT_URI; unlike the "7" above, delete is expected to
		// reject it.
		Uri byName = Uri.withAppendedPath(MyUtil.CONTENT_URI, "caocao");
		try {
			resolver.query(unknown, null, null, null, null);
			fail("query");
		} catch (IllegalArgumentException expected) {
		}
		try {
			resolver.delete(byName, null, null);
			fail("delete");
		} catch (IllegalArgumentException expected) {
		}
		try {
			// Insert accepts only the table URI, so an item URI is rejected even though the values
			// are empty.
			resolver.insert(Uri.withAppendedPath(MyUtil.CONTENT_URI, "1"), new ContentValues());
			fail("insert");
		} catch (IllegalArgumentException expected) {
		}
	}
}
