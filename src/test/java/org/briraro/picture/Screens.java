/*
 * Test helpers that read the provider and the screens without going through their code.
 * selectedList waits for the list under the selected tab to be ready. rows and text then read the
 * views that its adapter binds. So selectedList must come first, since rows reads whatever cursor
 * the adapter holds at that moment.
 */
package org.briraro.picture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.app.ListFragment;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Reads what the screens and the provider show, for the tests and StartApp. */
final class Screens {
	private Screens() {
	}

	/**
	 * The cursor is closed in finally even if getCount throws; a URI the provider rejects throws
	 * before any cursor exists.
	 */
	static int count(Uri uri) {
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(uri, null, null, null, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	static List<String> tabTitles(Activity activity) {
		ActionBar bar = activity.getActionBar();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < bar.getTabCount(); i++) {
			titles.add(bar.getTabAt(i).getText().toString());
		}
		return titles;
	}

	/** The list under the selected tab, once its CursorLoader has delivered. */
	static ListFragment selectedList(Activity activity) throws InterruptedException {
		ListFragment list = null;
		// Each round idles the main looper, so a loader result posted there is delivered, then
		// sleeps 10 ms. 500 rounds give the loader at least about 5 seconds.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			list = (ListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
			// The adapter is cast to LoaderCursor.MyAdapter, so a list with any other adapter type
			// ends in ClassCastException.
			if (list != null && list.isVisible() && ((LoaderCursor.MyAdapter) list.getListAdapter()).getCursor() != null) {
				return list;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the list did not load");
	}

	/** Each row's three lines, "name|text|bao", as MyAdapter binds them. */
	static List<String> rows(ListFragment list) {
		ListAdapter adapter = list.getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes each row a fresh view, so no recycled row can leak earlier
			// values into the reading.
			View row = adapter.getView(i, null, list.getListView());
			rows.add(text(row, R.id.name) + "|" + text(row, R.id.text) + "|" + text(row, R.id.bao));
		}
		return rows;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
