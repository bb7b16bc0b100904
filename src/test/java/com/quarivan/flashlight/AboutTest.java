/*
 * Drives the About screen under Robolectric after reaching it from the launcher activity, and
 * checks what each control starts or toasts. The helpers open screens through real clicks, so
 * every test also exercises the main screen's about_btn route. install registers fake resolvers so
 * mail and market lookups find, or fail to find, handling apps. MoreAppsTest reuses open, follow
 * and install.
 */
package com.quarivan.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/** Clicks the control and starts the activity that it asked for. */
	static <T extends Activity> T follow(Activity from, View control, Class<T> to) {
		control.performClick();
		// getNextStartedActivity removes the intent it returns, so each click needs exactly one
		// read; if the click started nothing, next is null and the following line fails with a
		// NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		// The target is built from the captured intent so its extras reach it, and setup takes it
		// through create, start and resume.
		return Robolectric.buildActivity(to, next).setup().get();
	}

	/** The About screen, reached from the main screen's about_btn. */
	static About open() {
		MainActivity main = MainActivityTest.launch();
		return follow(main, main.about_btn, About.class);
	}

	/**
	 * Makes the shadow package manager resolve intents matching intent to one more activity;
	 * repeated calls append further resolvers after earlier ones.
	 */
	static void install(Intent intent, String packageName, String activityName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void showsVersionFromManifest() {
		assertEquals("v1.0", open().versionname.getText().toString());
	}

	@Test
	public void linksOpenTheirPages() {
		About about = open();
		View[] links = {about.redirect_url, about.fb_btn, about.twitter_btn, about.linkedin_btn};
		String[] pages = {"http://www.vendor.example", "https://www.facebook.com/vendorsoftware",
				"https://twitter.com/vendorsoftware", "https://www.linkedin.com/company/vendor-software"};
		// Each click is read back at once, so links[i] is matched to pages[i] by position.
		for (int i = 0; i < links.length; i++) {
			links[i].performClick();
			Intent opened = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(pages[i], opened.getDataString());
		}
	}

	@Test
	public void mailRowOffersOnlyEmailApps() {
		About about = open();
		about.redirect_mail.performClick();
		// With no resolver for the send intent, nothing starts and a toast is expected instead.
		assertNull(shadowOf(about).getNextStartedActivity());
		assertEquals("Unable to find mail app", ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes the next check prove a new toast was shown rather than
		// rereading this one.
		ShadowToast.reset();

		Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
		// A non-email app that accepts image sends must still not count as a mail app.
		install(send, "com.example.chat", "com.example.chat.Share");
		about.redirect_mail.performClick();
		assertNull(shadowOf(about).getNextStartedActivity());
		assertEquals("Unable to find mail app", ShadowToast.getTextOfLatestToast());

		install(send, "com.android.email", "com.android.email.Compose");
		install(send, "com.example.mail", "com.example.mail.Android.Email.Send");
		about.redirect_mail.performClick();
		// With two qualifying apps, the first one installed becomes the chooser's base intent and
		// the second comes back as its only initial intent.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent base = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.email", base.getPackage());
		assertEquals("Flash Light-v1.0", base.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] {"support@vendor.example"}, base.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(base.getStringExtra(Intent.EXTRA_TEXT).contains("PKG:com.quarivan.flashlight"));
		Object[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.example.mail", ((Intent) others[0]).getPackage());
	}

	@Test
	public void rateOpensMarketOrToasts() {
		About about = open();
		// checkActivities makes startActivity throw when nothing resolves the intent, which drives
		// the toast branch; the expected message begins with a space.
		shadowOf(about.getApplication()).checkActivities(true);
		about.rate_btn.performClick();
		assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quarivan.flashlight"));
		install(market, "com.example.store", "com.example.store.Details");
		about.rate_btn.performClick();
		assertEquals(market.getData(), shadowOf(about).getNextStartedActivity().getData());
	}

	@Test
	public void moreAppsOpensMoreApps() {
		MoreAppsTest.open();
	}
}
