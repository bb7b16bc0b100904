/*
 * Shows an about screen with the app version and buttons that open web pages, a support mail, the
 * store page and the more-apps list. onCreate binds the views, reads the installed version into
 * the static versionName, and makes this activity the one click listener for all seven clickable
 * views. onClick then tells those views apart by reference. share reads versionName for the mail
 * subject, so until an onCreate has set it the subject ends with an empty version.
 */
package com.quarivan.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class About extends Activity implements View.OnClickListener{

	ImageView fb_btn, twitter_btn, linkedin_btn, rate_btn, moreapps_btn;
	
	LinearLayout about_root, redirect_url, redirect_mail;

	TextView versionname;
	/**
	 * Static so that the static share method can put it in the mail subject; it stays empty if the
	 * version lookup fails.
	 */
	static String versionName = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		redirect_url = (LinearLayout)findViewById(R.id.redirect_url);
		redirect_mail = (LinearLayout)findViewById(R.id.redirect_mail);

		versionname = (TextView) findViewById(R.id.versionname);

		about_root = (LinearLayout)findViewById(R.id.about_root);

		fb_btn = (ImageView) findViewById(R.id.fb_btn);

		twitter_btn = (ImageView) findViewById(R.id.twitter_btn);

		linkedin_btn = (ImageView) findViewById(R.id.linkedin_btn);
		
		rate_btn = (ImageView) findViewById(R.id.rate_btn);
		
		moreapps_btn = (ImageView) findViewById(R.id.moreapps_btn);

		
		// If the package lookup throws, versionName is not assigned and the label keeps the text
		// it was given by the layout.
		try {
			versionName =  getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionname.setText("v"+versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		redirect_url.setOnClickListener(this);
		redirect_mail.setOnClickListener(this);
		fb_btn.setOnClickListener(this);
		twitter_btn.setOnClickListener(this);
		linkedin_btn.setOnClickListener(this);
		rate_btn.setOnClickListener(this);
		moreapps_btn.setOnClickListener(this);
	}

	public void onClick(View v) {

		// Views are compared by identity against the fields bound in onCreate, so a new clickable
		// view needs both a field and a branch here.
		if(v==redirect_url){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
			startActivity(browserIntent);
		}

		else if(v==redirect_mail){
			// The lower-case filter text matches mail apps whose package or activity name contains
			// it, and the chooser they appear in is prefilled for the support address.
			share("android.email", "",About.this);

		}
		else if(v==fb_btn){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/vendorsoftware"));
			startActivity(browserIntent);
		}
		else if(v==twitter_btn){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/vendorsoftware"));
			startActivity(browserIntent);
		}
		else if(v==linkedin_btn){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/vendor-software"));
			startActivity(browserIntent);
		}
		else if(v==rate_btn){
			Uri uri = Uri.parse("market://details?id=com.quarivan.flashlight");
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// Starting a market: URI throws when no installed app handles that scheme, and the
			// catch shows a toast instead of letting it crash.
			try {
				startActivity(myAppLinkToMarket);
			}
			catch (Exception e) {
				Toast.makeText(About.this, " Unable to find market app", Toast.LENGTH_LONG).show();
			}
		}
		else if(v==moreapps_btn){
			Intent i = new Intent(About.this, MoreApps.class);
			startActivity(i);
		}
	}

	/**
	 * Opens a chooser of ACTION_SEND apps whose package or activity name contains nameApp, each
	 * prefilled with the support address and a device report. The names are lower-cased before the
	 * check, so nameApp must be lower case to match. With no matching app a toast says so; any
	 * other failure is only logged.
	 */
	public static void share(String nameApp, String imagePath, final Context ctx) {
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/jpeg");
			// Lists every activity that accepts ACTION_SEND with JPEG data; each one is then
			// checked against nameApp.
			List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					// A new intent is built for each candidate, so each matched entry carries its
					// own package target from setPackage below.
					Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/jpeg"); 
					if (info.activityInfo.packageName.toLowerCase().contains(nameApp)
							|| info.activityInfo.name.toLowerCase().contains(nameApp)) {
						targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Flash Light-v"+versionName);
						String deviceName = android.os.Build.MODEL;
						String deviceMan = android.os.Build.MANUFACTURER;
						String androidOS = Build.VERSION.RELEASE;
						String PACKAGE_NAME=ctx.getPackageName();

						// Nine blank lines leave room for the user's message above a separator,
						// followed by the device make, model and OS release; country and language
						// are fixed literals and are not read from the device.
						String bodytext= "\n\n\n\n\n\n\n\n\n"+"---------------------"
								+"\nMANUFACTURER:"+deviceMan
								+"\nMODEL:"+deviceName
								+"\nVERSION:"+androidOS
								+"\nCOUNTRY:"+"IN"
								+"\nLANGUAGE:"+"en"
								+"\nPKG:"+PACKAGE_NAME;
						targetedShare.putExtra(android.content.Intent.EXTRA_EMAIL, 
								new String[] {"support@vendor.example"});
						targetedShare.putExtra(Intent.EXTRA_TEXT,  bodytext);
						targetedShare.setPackage(info.activityInfo.packageName);
						targetedShareIntents.add(targetedShare);
					}
				}
				// The first match becomes the chooser's base intent and the rest are added as
				// extra entries. With no match, a toast says so.
				if (targetedShareIntents.isEmpty()) {
					Toast.makeText(ctx, "Unable to find mail app", Toast.LENGTH_LONG).show();
					return;
				}
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
				// The context may not be an Activity, and starting an activity from a non-Activity
				// context needs FLAG_ACTIVITY_NEW_TASK.
				chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(chooserIntent);
			}
			else {
				Toast.makeText(ctx, "Unable to find mail app", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {

			Log.e("VM", "Exception while sending image on"+nameApp + " "+e.getMessage());
		}
	}
}
