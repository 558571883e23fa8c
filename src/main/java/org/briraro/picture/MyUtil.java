/*
 * Collects the names shared by the database helper, the provider and the list screen, and offers
 * three helpers. One reads a column as a string by name, one decodes a JPEG stored under the app's
 * assets, and one draws a bitmap clipped to a rounded rectangle. CONTENT_URI joins the same
 * authority and table name that the provider's UriMatcher registers.
 */
package org.briraro.picture;

import android.app.Activity;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MyUtil {
	public static final String TYPE_SHU = "TYPE_SHU";
	public static final String TYPE_WEI = "TYPE_WEI";
	public static final String TYPE_WU = "TYPE_WU";
	public static final String TYPE_QUN = "TYPE_QUN";
	public static final String TYPE_SHEN = "TYPE_SHEN";

	public static final int VERSION = 1;
	public static final String DBNAME = "SANGUOSHA";
	public static final String TNAME = "PEOPLE";
	public static final String AUTOHORITY = "org.briraro.picture";
	/**
	 * SimpleCursorAdapter needs a column named "_id" in the cursor, which this primary key
	 * supplies.
	 */
	public static String ID = "_id";

	public static final String NAME = "NAME";
	public static final String PHOTO_ID = "PHOTO_ID";
	public static final String TEXT = "TEXT";
	public static final String TYPE = "TYPE";
	public static final String BAO = "BAO";

	public static final String BUNDLE_KEY = "BUNDLE_KEY";

	/**
	 * getType returns CONTENT_TYPE for the table URI and CONTENT_ITEM_TYPE for a single-row URI.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.tel.login";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.tel.login";

	/**
	 * These are the codes the provider's UriMatcher returns for the table and for one row.
	 */
	public static final int ITEM = 1;
	public static final int ITEM_ID = 2;

	private static final String DIR = "/BriraRo/";
	private static final String TAG = "MyUtil";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ MyUtil.AUTOHORITY + "/" + MyUtil.TNAME);

	public static Map<String, Bitmap> peoplePhoto = new HashMap<String, Bitmap>();

	/**
	 * Returns null when the cursor or the name is null, the column is absent, or the stored value
	 * is null. NullPointerException and IndexOutOfBoundsException are logged and also yield null,
	 * so callers must allow for null.
	 */
	public static String getStringColumn(Cursor cr, String colname) {
		String str = null;
		if ((cr != null) && (colname != null)) {
			int index = -1;
			try {
				index = cr.getColumnIndex(colname);
				// getColumnIndex gives -1 for a column the cursor lacks, and that case skips the
				// read.
				if (index >= 0) {
					str = cr.getString(index);
				}
			} catch (NullPointerException e) {
				Log.e(TAG, "getStringColumn exception = " + e.toString());
			} catch (IndexOutOfBoundsException e) {
				Log.e(TAG, "index = " + index + " out of bound");
			}
			if (str == null) {
				Log.d(TAG, "getStringColumn() " + colname + " == null");
			} else {
				Log.d(TAG, "getStringColumn() " + colname + " :" + str);
			}
		}
		return str;
	}

	/**
	 * Reads the asset at type/filename.jpg, so type "wei" and filename "12" open "wei/12.jpg". A
	 * missing asset or any exception logs and returns null, and decodeStream also returns null for
	 * data it cannot decode.
	 */
	public static Bitmap openFile(Activity activity, String type,
			String filename) {
		Bitmap bitmap = null;
		AssetManager assetManager = activity.getAssets();

		InputStream is = null;
		try {
			is = assetManager.open(type + File.separator + filename + ".jpg");

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			// These two flags let older Android releases reclaim the pixel memory, and newer
			// releases ignore them.
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(is, null, opt); // 将流转成位图

		} catch (Exception ex) {
			Log.e("tag", "Exception in openFile() of " + filename);
			Log.e("tag", "Exception in openFile() " + ex.toString());

		} finally {
			// Closing in finally releases the stream even when opening succeeded but decoding
			// threw.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Corner radius is width / outputfactor, so width 200 with factor 10 gives 20-pixel corners.
	 */
	public static Bitmap createFramedPhoto(int width, int height,
			Bitmap image, float outputfactor) {
		Drawable photo = new BitmapDrawable(image);
		
		// ARGB_8888 keeps alpha, so the area outside the rounded corners stays transparent.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		RectF outerRect = new RectF(0, 0, width, height);

		float roundPx = width / outputfactor;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The red fill only serves as a mask, because SRC_IN keeps the photo's colours wherever
		// this shape is opaque.
		paint.setColor(Color.RED);
		canvas.drawRoundRect(outerRect, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		photo.setBounds(0, 0, width, height);
		// The photo is drawn into an offscreen layer, and restore composites that layer with
		// SRC_IN over the rounded rectangle, cutting off the corners.
		canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);
		photo.draw(canvas);
		canvas.restore();
		return output;
	}
}
