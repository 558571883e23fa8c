package org.briraro.picture;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Hosts a single list fragment. mType and mBao are static so the static fragment and adapter
 * classes share them.
 */
public class LoaderCursor extends Activity {
	static String mType;
	static String mBao;
	private static Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create the list fragment and add it as our sole content.
		FragmentManager fm = getFragmentManager();
		// After a configuration change the FragmentManager restores the earlier fragment, and
		// adding another here would stack two lists.
		if (fm.findFragmentById(android.R.id.content) == null) {
			CursorLoaderListFragment list = new CursorLoaderListFragment();
			fm.beginTransaction().add(android.R.id.content, list).commit();
		}
	}

	public static class CursorLoaderListFragment extends ListFragment implements
			LoaderManager.LoaderCallbacks<Cursor> {

		// This is the Adapter being used to display the list's data.
		SimpleCursorAdapter mAdapter;
		Bundle mBundle;

		// Contacts columns; the loader does not use them.
		static final String[] CONTACTS_SUMMARY_PROJECTION = new String[] {
				Contacts._ID, Contacts.DISPLAY_NAME, Contacts.CONTACT_STATUS,
				Contacts.CONTACT_PRESENCE, Contacts.PHOTO_ID, Contacts.LOOKUP_KEY, };

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Kept in a static field so the static adapter can open assets and the click handler
			// can start activities.
			mActivity = getActivity();

			mBundle = this.getArguments();
			// The fragment must be created with arguments carrying BUNDLE_KEY and BAO. mBao is
			// later compared with equals, so it must be non-null.
			mType = mBundle.getString(MyUtil.BUNDLE_KEY);
			mBao = mBundle.getString(MyUtil.BAO);

			setHasOptionsMenu(true);

			// Create an empty adapter we will use to display the loaded data.
			mAdapter = new MyAdapter(getActivity(),
					R.layout.listitem_image_two_textlines, null,
					new String[] { MyUtil.NAME },
					new int[] { R.id.name });
			setListAdapter(mAdapter);

			int backgroundId = R.drawable.background;
			ListView listView = getListView();
			// 设置listview的背景图片
			listView.setBackgroundResource(backgroundId);

			// Start out with a progress indicator.
			setListShown(false);

			// Prepare the loader. Either re-connect with an existing one,
			// or start a new one.
			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// With a cursor adapter, the item is the shared cursor moved to the clicked row.
			Cursor cursor = (Cursor) l.getItemAtPosition(position);

			String photoId = MyUtil.getStringColumn(cursor, MyUtil.PHOTO_ID);

			String type = MyUtil.getStringColumn(cursor, MyUtil.TYPE);

			Intent intent = new Intent(mActivity, OverscanActivity.class);
			intent.putExtra(MyUtil.PHOTO_ID, photoId);
			intent.putExtra(MyUtil.TYPE, type);
			mActivity.startActivity(intent);

			Log.i("FragmentComplexList", "Item clicked: " + photoId);

		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Now create and return a CursorLoader that will take care of
			// creating a Cursor for the data being displayed.
			String select;
			String[] selectionArgs;

			// In "bao" mode mType is a pack key, mapped to the stored BAO label, and rows are
			// filtered on BAO. Otherwise mType is matched directly against TYPE. For an unmapped
			// key bao stays null, and String.valueOf turns that into the text "null", which
			// matches no row.
			if (mBao.equals("bao")) {
				String bao = null;

				if (mType.equals("biao")) {
					bao = "标";
				} else if (mType.equals("feng")) {
					bao = "风";
				} else if (mType.equals("huo")) {
					bao = "火";
				} else if (mType.equals("shan")) {
					bao = "山";
				} else if (mType.equals("lin")) {
					bao = "林";
				} else if (mType.equals("sp")) {
					bao = "sp";
				} else if (mType.equals("☆sp")) {
					bao = "☆sp";
				} else if (mType.equals("yijiang")) {
					bao = "一将";
				} else if (mType.equals("erjiang")) {
					bao = "二将";
				}

				select = MyUtil.BAO + "=?";
				selectionArgs = new String[] { String.valueOf(bao) };
			} else {
				select = MyUtil.TYPE + "=?";
				selectionArgs = new String[] { String.valueOf(mType) };
			}

			// A null projection returns every column. The adapter reads NAME, TEXT, BAO, PHOTO_ID
			// and TYPE by name.
			return new CursorLoader(mActivity, MyUtil.CONTENT_URI,
					null, select, selectionArgs, null);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			// Swap the new cursor in. (The framework will take care of closing
			// the
			// old cursor once we return.)
			mAdapter.swapCursor(data);

			// The list should now be shown.
			if (isResumed()) {
				setListShown(true);
			} else {
				setListShownNoAnimation(true);
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// This is called when the last Cursor provided to onLoadFinished()
			// above is about to be closed. We need to make sure we are no
			// longer using it.
			mAdapter.swapCursor(null);
		}
	}

	/**
	 * Binds every field of the row itself, rather than relying only on the from/to mapping.
	 */
	public static class MyAdapter extends SimpleCursorAdapter {
		public MyAdapter(Context context, int layout, Cursor c, String[] from,
				int[] to) {
			super(context, layout, c, from, to);
		}

		@Override
		public void bindView(View row, Context context, Cursor cursor) {

			String name = MyUtil.getStringColumn(cursor, MyUtil.NAME);
			String text = MyUtil.getStringColumn(cursor, MyUtil.TEXT);
			String bao = MyUtil.getStringColumn(cursor, MyUtil.BAO);
			String photoId = MyUtil.getStringColumn(cursor, MyUtil.PHOTO_ID);

			// Views are looked up once per row view and kept in its tag, so recycled rows skip
			// findViewById.
			ViewHolder holder = (ViewHolder) row.getTag();

			if (holder == null) {
				holder = new ViewHolder();
				holder.nameView = (TextView) row.findViewById(R.id.name);
				holder.textView = (TextView) row.findViewById(R.id.text);
				holder.baoView = (TextView) row.findViewById(R.id.bao);
				holder.imageView = (ImageView) row.findViewById(R.id.image);
			}

			holder.nameView.setText(name);
			holder.textView.setText(text);

			String type = MyUtil.getStringColumn(cursor, MyUtil.TYPE);

			// In "bao" mode the list already holds one pack, so the third line shows the faction
			// mapped from TYPE. The label is written into the static mType that onCreateLoader
			// reads. An unmatched TYPE leaves whatever mType held before.
			if (mBao.equals("bao")) {

				if (type.equals("wei")) {
					mType = "魏";
				} else if (type.equals("shu")) {
					mType = "蜀";
				} else if (type.equals("wu")) {
					mType = "吴";
				} else if (type.equals("qun")) {
					mType = "群";
				} else if (type.equals("shen")) {
					mType = "神";
				}

				holder.baoView.setText(mType);
			} else {
				holder.baoView.setText(bao);
			}

			// TYPE is used as the asset folder and the photo id as the file name; type "wei" with
			// id "12" opens "wei/12.jpg".
			Bitmap bitmap = MyUtil.openFile(mActivity, type, photoId);
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			} else {
				Log.d("test", "in null");
				// Reached when the asset is missing or cannot be decoded. A recycled row drops the
				// photo it showed before.
				holder.imageView.setImageDrawable(null);
				holder.imageView.setBackgroundResource(R.drawable.ics_launcher);
			}

			row.setTag(holder);
		}

	}

	/**
	 * Wrapper class for the component views we are caching in the tag field of
	 * each our row views.
	 */
	private static final class ViewHolder {
		TextView nameView;
		TextView textView;
		ImageView imageView;
		TextView baoView;

	}

}
