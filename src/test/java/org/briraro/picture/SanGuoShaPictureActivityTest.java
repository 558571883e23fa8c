/*
 * Tests the main list screen under Robolectric. It covers the one-time filling of the provider,
 * the faction tabs and their rows, switching to pack tabs through the menu, and keeping the
 * selected tab across a recreate and a rotation. Rows are read through Screens, which waits for
 * the selected list's loader to deliver a cursor, and are compared as "name|text|third line"
 * strings. The last test puts a row without a picture into the provider before the first launch
 * and checks how the adapter binds it.
 */
package org.briraro.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SanGuoShaPictureActivityTest {
	/**
	 * Pack tab titles in tab order; index 1 is 风 and index 7 is 一将.
	 */
	private static final List<String> PACKS = Arrays.asList("标", "风", "火", "林", "山", "sp", "☆sp", "一将", "二将");

	@Test
	public void firstLaunchFillsPeopleOnce() {
		Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		assertEquals(107, Screens.count(MyUtil.CONTENT_URI));
		// A second launch in the same test must add no rows, so the count stays at 107.
		Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		assertEquals(107, Screens.count(MyUtil.CONTENT_URI));
	}

	@Test
	public void firstScreenShowsFactionTabsAndWeiList() throws Exception {
		SanGuoShaPictureActivity activity = Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		assertEquals(Arrays.asList("魏", "蜀", "吴", "群", "神"), Screens.tabTitles(activity));
		List<String> rows = Screens.rows(Screens.selectedList(activity));
		// The 魏 tab is expected to hold 28 rows, from 曹操 of the 标 pack to 钟会 of 二将.
		assertEquals(28, rows.size());
		assertEquals("曹操|魏武帝|标", rows.get(0));
		assertEquals("钟会|桀骜的野心家|二将", rows.get(27));
		for (String row : rows) {
			// Each of the three lines must be non-empty and free of '|', so that the joined string
			// splits back into exactly three parts.
			assertTrue(row, row.matches("[^|]+\\|[^|]+\\|[^|]+"));
		}
	}

	@Test
	public void menuSwitchesBetweenPackAndFactionTabs() throws Exception {
		SanGuoShaPictureActivity activity = Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		// clickMenuItem returns true only when the activity reports the item handled.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_bao));
		assertEquals(PACKS, Screens.tabTitles(activity));
		activity.getActionBar().setSelectedNavigationItem(1);
		// 风: the third line names each row's faction, not its pack.
		assertEquals(Arrays.asList("曹仁|大将军|魏", "夏侯渊|疾行的猎豹|魏", "魏延|嗜血的独狼|蜀",
				"黄忠|老当益壮|蜀", "周泰|历战之躯|吴", "小乔|矫情之花|吴", "张角|天公将军|群",
				"于吉|太平道人|群", "神关羽|鬼神再临|神", "神吕蒙|圣光之国士|神"),
				Screens.rows(Screens.selectedList(activity)));

		// Going back to faction tabs selects 魏 again, so 曹操 leads the list once more.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_shili));
		assertEquals(Arrays.asList("魏", "蜀", "吴", "群", "神"), Screens.tabTitles(activity));
		assertEquals("曹操|魏武帝|标", Screens.rows(Screens.selectedList(activity)).get(0));
	}

	@Test
	public void selectedTabSurvivesRecreate() throws Exception {
		ActivityController<SanGuoShaPictureActivity> controller = Robolectric
				.buildActivity(SanGuoShaPictureActivity.class).setup();
		// Index 2 is 吴; after recreate the same index must be restored, with its list starting at
		// 孙权.
		controller.get().getActionBar().setSelectedNavigationItem(2);
		controller.recreate();
		SanGuoShaPictureActivity activity = controller.get();
		assertEquals(2, activity.getActionBar().getSelectedNavigationIndex());
		assertEquals("孙权|年轻的贤君|标", Screens.rows(Screens.selectedList(activity)).get(0));
	}

	@Test
	public void packTabSurvivesRecreate() throws Exception {
		ActivityController<SanGuoShaPictureActivity> controller = onYijiang();
		controller.recreate();
		SanGuoShaPictureActivity activity = controller.get();
		assertEquals(PACKS, Screens.tabTitles(activity));
		// Recreate must restore both the pack tab set and the 一将 selection, whose first row is 于禁.
		assertEquals(7, activity.getActionBar().getSelectedNavigationIndex());
		assertEquals("于禁|魏武之刚|魏", Screens.rows(Screens.selectedList(activity)).get(0));
		// Only one view may sit in the content frame, so the list is not shown twice after
		// restoring.
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void rotationKeepsActivityAndPackTab() {
		ActivityController<SanGuoShaPictureActivity> controller = onYijiang();
		SanGuoShaPictureActivity activity = controller.get();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Robolectric recreates the activity on a configuration change unless the activity
		// declares that it handles the change. The same instance afterwards shows that no recreate
		// took place.
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		assertEquals(PACKS, Screens.tabTitles(activity));
		assertEquals(7, activity.getActionBar().getSelectedNavigationIndex());
	}

	/** The pack tabs through the 扩展包 menu item, with 一将 selected. */
	private static ActivityController<SanGuoShaPictureActivity> onYijiang() {
		// Shared by the two pack-tab tests: setup, then the 扩展包 menu item, then tab 7.
		ActivityController<SanGuoShaPictureActivity> controller = Robolectric
				.buildActivity(SanGuoShaPictureActivity.class).setup();
		assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.menu_bao));
		controller.get().getActionBar().setSelectedNavigationItem(7);
		return controller;
	}

	@Test
	public void rowWithoutPictureShowsLauncherIcon() throws Exception {
		// A row that names a picture, nophoto, which the tests use as an entry without one; TEXT
		// and BAO are filled so that all three lines of the row bind.
		ContentValues values = new ContentValues();
		values.put(MyUtil.NAME, "无名");
		values.put(MyUtil.TYPE, "wei");
		values.put(MyUtil.PHOTO_ID, "nophoto");
		values.put(MyUtil.TEXT, "无图");
		values.put(MyUtil.BAO, "标");
		// Inserted before the first launch; the test still expects this row at position 0 and the
		// filled rows after it, starting with 曹操.
		RuntimeEnvironment.getApplication().getContentResolver().insert(MyUtil.CONTENT_URI, values);

		SanGuoShaPictureActivity activity = Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		android.app.ListFragment list = Screens.selectedList(activity);
		ImageView missing = (ImageView) list.getListAdapter().getView(0, null, list.getListView())
				.findViewById(R.id.image);
		// The missing picture leaves no drawable and shows the launcher icon as background
		// instead.
		assertNull(missing.getDrawable());
		assertEquals(R.drawable.ics_launcher, shadowOf(missing.getBackground()).getCreatedFromResId());
		View caocao = list.getListAdapter().getView(1, null, list.getListView());
		assertEquals("曹操", Screens.text(caocao, R.id.name));
		// A row with a picture gets no background and a bitmap 200 pixels wide.
		assertNull(caocao.findViewById(R.id.image).getBackground());
		assertEquals(200, ((android.graphics.drawable.BitmapDrawable) ((ImageView) caocao
				.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
		// A recycled row bound to the row without a picture no longer shows the previous photo.
		assertNull(((ImageView) list.getListAdapter().getView(0, caocao, list.getListView())
				.findViewById(R.id.image)).getDrawable());
	}
}
