/*
 * Drives the detail screen under Robolectric: opening it from a list row, its tab titles and
 * texts, the set-as-wallpaper menu item, and the home button. open starts OverscanActivity with
 * the TYPE and PHOTO_ID extras and runs it through setup. shown idles the main looper before
 * reading the fragment in android.R.id.content. This lets fragment work queued by a tab switch run
 * first. picture reads the bitmap on the first tab.
 */
package org.briraro.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverscanActivityTest {

	private static OverscanActivity open(String type, String photoId) {
		Intent intent = new Intent().putExtra(MyUtil.TYPE, type).putExtra(MyUtil.PHOTO_ID, photoId);
		return Robolectric.buildActivity(OverscanActivity.class, intent).setup().get();
	}

	private static View shown(Activity activity) {
		// A tab switch queues its fragment transaction on the main looper, so without this idle
		// the previous tab's view could be read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	/** The bitmap that the 武将 tab shows. */
	private static Bitmap picture(OverscanActivity activity) {
		return ((BitmapDrawable) ((ImageView) shown(activity).findViewById(R.id.image)).getDrawable()).getBitmap();
	}

	@Test
	public void clickingARowOpensItsDetail() throws Exception {
		SanGuoShaPictureActivity main = Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		// The test expects the second tab's row at position 1 to be guanyu of type shu.
		main.getActionBar().setSelectedNavigationItem(1);
		ListFragment list = Screens.selectedList(main);
		// The view is null and the id is 0, so the assertions hold only if the click handling
		// reads the row from its position alone.
		list.getListView().performItemClick(null, 1, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(OverscanActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("guanyu", started.getStringExtra(MyUtil.PHOTO_ID));
		assertEquals("shu", started.getStringExtra(MyUtil.TYPE));
	}

	@Test
	public void tabsShowPictureAndTexts() {
		OverscanActivity activity = open("wei", "caocao");
		assertEquals(Arrays.asList("武将", "武将技", "台词", "问答"), Screens.tabTitles(activity));
		Bitmap picture = picture(activity);
		assertEquals(300, picture.getHeight());
		int[] texts = { R.string.wujiangji_wei_caocao, R.string.taici_wei_caocao, R.string.qa_wei_caocao };
		for (int i = 0; i < texts.length; i++) {
			// i + 1 skips the picture tab at index 0; tabs 1 to 3 each show their text in
			// R.id.qa_text.
			activity.getActionBar().setSelectedNavigationItem(i + 1);
			TextView text = (TextView) shown(activity).findViewById(R.id.qa_text);
			assertEquals(activity.getString(texts[i]), text.getText().toString());
		}
	}

	@Test
	public void setAsWallpaperOnlyOnThePictureTab() {
		OverscanActivity activity = open("shu", "zhaoyun");
		Bitmap picture = picture(activity);
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.menu_set_as));
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_set_as));
		// assertSame requires the very bitmap in the image view to reach the system wallpaper, not
		// an equal one.
		assertSame(picture, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		// On the 台词 tab the test expects the rebuilt options menu to no longer hold menu_set_as.
		activity.getActionBar().setSelectedNavigationItem(2);
		shown(activity);
		assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_set_as));
	}

	@Test
	public void missingPictureIsNotSetAsWallpaper() {
		OverscanActivity activity = open("wei", "nophoto");
		shown(activity);
		// With no picture for nophoto, the click still counts as handled, and the toast reports
		// failure instead.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_set_as));
		assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailFragShowsTheFormItIsStartedWith() {
		// Here DetailFrag runs as an activity, and BUNDLE_KEY picks the form it shows.
		Intent intent = new Intent().putExtra(MyUtil.BUNDLE_KEY, "taici").putExtra(MyUtil.TYPE, "wei")
				.putExtra(MyUtil.PHOTO_ID, "caocao");
		DetailFrag activity = Robolectric.buildActivity(DetailFrag.class, intent).setup().get();
		assertEquals(activity.getString(R.string.taici_wei_caocao), Screens.text(shown(activity), R.id.qa_text));
	}

	@Test
	public void homeGoesBack() {
		OverscanActivity activity = open("wei", "caocao");
		// The click must count as handled and leave the activity finishing.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}
}
