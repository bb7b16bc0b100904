/*
 * Reaches the more-apps list through the main screen and About, then checks its rows, row clicks
 * and back button. populateItems builds the list's child rows so getChildAt can read them and
 * performItemClick can target them.
 */
package com.quarivan.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	/** More apps, reached from the main screen through About. */
	static MoreApps open() {
		About about = AboutTest.open();
		return AboutTest.follow(about, about.moreapps_btn, MoreApps.class);
	}

	@Test
	public void listsTheFourAppsInOrder() {
		ListView list = open().lv;
		shadowOf(list).populateItems();
		String[] names = {"App Locker", "Aroundby Me", "Selfie Pic", "Sleep Analyzer-Alarm Clock"};
		int[] icons = {R.drawable.app_locker, R.drawable.aroundbyme_icon, R.drawable.selfiepic, R.drawable.sleepanalyzer};
		assertEquals(4, list.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
			assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.description)).getText().length() > 0);
			// Icons are checked by the drawable resource behind each row's icon background.
			assertEquals(icons[i], shadowOf(list.getChildAt(i).findViewById(R.id.icon).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void rowClickOpensMarketOrToasts() {
		MoreApps moreApps = open();
		// With checkActivities on, a row whose market intent has no resolver makes startActivity
		// fail, which the test expects to end in a toast.
		shadowOf(moreApps.getApplication()).checkActivities(true);
		shadowOf(moreApps.lv).populateItems();
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quarivan.aroundbyme"));
		AboutTest.install(market, "com.example.store", "com.example.store.Details");
		// Only row 1's market page is installed, so clicking it starts that intent, while clicking
		// row 0 afterwards cannot resolve.
		shadowOf(moreApps.lv).performItemClick(1);
		assertEquals(market.getData(), shadowOf(moreApps).getNextStartedActivity().getData());

		shadowOf(moreApps.lv).performItemClick(0);
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backCloses() {
		MoreApps moreApps = open();
		moreApps.back.performClick();
		// Back only has to finish the activity; isFinishing confirms this without running the
		// destroy lifecycle.
		assertTrue(moreApps.isFinishing());
	}
}
