/*
 * Prints the tab titles and the selected tab, then every row of the selected list with its three
 * lines on separate indented lines.
 */
package org.briraro.picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches SanGuoShaPictureActivity in Robolectric and prints what its
 * first screen shows. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		SanGuoShaPictureActivity activity = Robolectric.setupActivity(SanGuoShaPictureActivity.class);
		System.out.println("Tabs: " + String.join(" ", Screens.tabTitles(activity)));
		System.out.println("Selected: " + activity.getActionBar().getSelectedTab().getText());
		for (String row : Screens.rows(Screens.selectedList(activity))) {
			// Splitting on '|' gives back the three lines because Screens.rows joins them with
			// '|', and the starting 魏 rows are checked to hold none.
			String[] lines = row.split("\\|");
			System.out.println(lines[0] + "\n    " + lines[1] + "\n    " + lines[2]);
		}
	}
}
