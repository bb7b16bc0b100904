/*
 * Launches the main screen as Android would and checks its battery gauge, its battery receiver's
 * lifetime and the on/off toast. launch is shared with the other tests so every navigation starts
 * from the real launcher entry.
 */
package com.quarivan.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the manifest's launcher activity, as Android does. */
	static MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quarivan.flashlight");
		// Fails early if the manifest's launcher entry points at another activity.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	/** Sends the battery broadcast after the start and tells which levels show battery1. */
	private static String marked(Integer level) {
		MainActivity activity = launch();
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		if (level != null) {
			battery.putExtra("level", level);
		}
		activity.sendBroadcast(battery);
		// Broadcasts are delivered on the main looper, so it must be idled before the gauge is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		String marks = "";
		for (View v : new View[] {activity.Level1, activity.Level2, activity.Level3, activity.Level4, activity.Level5, activity.Level6}) {
			// Each of the six views adds # when its background came from battery1 and . otherwise,
			// so level 68 gives #....., with only Level1 marked.
			marks += shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.battery1 ? "#" : ".";
		}
		return marks;
	}

	@Test
	public void batteryLevelMarksTheGaugeByBand() {
		assertEquals("......", marked(85));
		assertEquals("#.....", marked(68));
		assertEquals("####..", marked(20));
		assertEquals("######", marked(0));
		// A broadcast with no level extra marks all six, the same as level 0.
		assertEquals("######", marked(null));
	}

	@Test
	public void destroyedScreenNoLongerGetsBattery() {
		// The activity is destroyed before the broadcast, so an unchanged Level6 shows its
		// receiver no longer runs.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(R.drawable.battery1, shadowOf(activity.Level6.getBackground()).getCreatedFromResId());
	}

	@Test
	public void onOffClickShowsToast() {
		launch().on_off_btn.performClick();
		assertEquals("Clicked", ShadowToast.getTextOfLatestToast());
	}
}
