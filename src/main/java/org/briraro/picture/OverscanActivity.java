/*
 * Shows one entry's detail as four action-bar tabs, all backed by DetailFragment. Each TabListener
 * gets this activity, its own tag (wujiang, wujiangji, taici or qa) and the same extras bundle,
 * and the tag is what tells the tabs apart. Tab mode is set first and the tabs are added in
 * display order, so the first one added, 武将, is the tab selected on start.
 */
package org.briraro.picture;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import org.briraro.picture.DetailFrag.DetailFragment;
import org.briraro.picture.SanGuoShaPictureActivity.TabListener;

/**
 * Detail screen of one entry. Each tab is a DetailFragment in one of its four forms, and every
 * one gets the PHOTO_ID and TYPE extras of the starting intent as its arguments.
 */
public class OverscanActivity extends Activity {
	ActionBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras gives null when the intent carries no extras, and every tab then gets that
		// null.
		Bundle args = getIntent().getExtras();

		bar = getActionBar();
		// Tabs are displayed only in this navigation mode, so it is set before any tab is added.
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// DetailFragment answers android.R.id.home with onBackPressed.
		bar.setDisplayHomeAsUpEnabled(true);
		bar.addTab(bar.newTab().setText("武将")
				.setTabListener(new TabListener<DetailFragment>(this, "wujiang", DetailFragment.class, args)));
		bar.addTab(bar.newTab().setText("武将技")
				.setTabListener(new TabListener<DetailFragment>(this, "wujiangji", DetailFragment.class, args)));
		bar.addTab(bar.newTab().setText("台词")
				.setTabListener(new TabListener<DetailFragment>(this, "taici", DetailFragment.class, args)));
		bar.addTab(bar.newTab().setText("问答")
				.setTabListener(new TabListener<DetailFragment>(this, "qa", DetailFragment.class, args)));
	}
}
