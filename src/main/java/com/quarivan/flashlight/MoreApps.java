/*
 * Shows a fixed list of four apps, each with a name, description, icon and store link, and opens
 * the store page of the app that is tapped. onCreate fills the list of Sear_Bean entries and hands
 * it to an ArrayAdapter. That adapter's getView builds each row and also sets the list's item
 * click listener. The back image finishes the activity.
 */
package com.quarivan.flashlight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class MoreApps extends FragmentActivity implements View.OnClickListener{

	private Activity context;

	AQuery aq;

	ProgressDialog mProgressDialog, pDialog;

	private List<Sear_Bean> events;
	private LayoutInflater inflater;

	ListView lv;

	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature throws if it is called after setContentView, so this order must
		// stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = this;
		aq = new AQuery(context);



		setContentView(R.layout.more_apps);

		events = new ArrayList<MoreApps.Sear_Bean>();
		inflater = LayoutInflater.from(this);

		lv = (ListView)findViewById(R.id.result_list);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		// Each link uses the market: scheme, which only an installed store app can open; the item
		// click handler catches the failure when none is present.
		events.add(new Sear_Bean("App Locker","By AppLocker, no need to worry about private details on your phone to be exposed.", R.drawable.app_locker, 
				"market://details?id="+"com.org.quarivan.locker"));
		events.add(new Sear_Bean("Aroundby Me","Find places, near to your location by 'Aroundby Me'.", R.drawable.aroundbyme_icon, 
				"market://details?id="+"com.quarivan.aroundbyme"));
		events.add(new Sear_Bean("Selfie Pic","Transform your photos into filter effects & to share on FB, twitter & much more!", R.drawable.selfiepic, 
				"market://details?id="+"com.trioventsoftech.selfie"));
		events.add(new Sear_Bean("Sleep Analyzer-Alarm Clock","Introducing smart alarm clock designed to wake you up fresh & lively every day!!", R.drawable.sleepanalyzer, 
				"market://details?id="+"com.quarivan.sleepanalyzer"));
		
		// The layout id 0 is not used for rows, because getView is overridden and builds each row
		// itself.
		lv.setAdapter(new ArrayAdapter<Sear_Bean>(context, 0, events) {
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				View view = inflater.inflate(R.layout.moreapps_item, null);
				Sear_Bean event = getItem(position);
				holder = new ViewHolder();
				holder.Name = (TextView) view.findViewById(R.id.name);
				holder.Description = (TextView) view.findViewById(R.id.description);
				holder.Icon = (ImageView) view.findViewById(R.id.icon);
				holder.Name.setText(event.Name);
				holder.Description.setText(event.Description);
				holder.Icon.setBackgroundResource(event.Icon);
				
				// The same listener is set again each time a row is built. It resolves the tapped
				// entry from the adapter by position, so it does not depend on which row set it.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						Sear_Bean info = (Sear_Bean)parent.getItemAtPosition(position);
	           			Uri uri = Uri.parse(info.PlayStoreLink);
	           			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	           			try {
	           				startActivity(myAppLinkToMarket);
	           			}
	           			catch (Exception e) {
	           				Toast.makeText(MoreApps.this, " Unable to find market app", Toast.LENGTH_LONG).show();
	           			}
					}
				});
				return view;
			}
		});
	}

	/**
	 * This is a non-static inner class, so each entry holds a reference to this activity; getView
	 * and the click listener read its fields directly.
	 */
	public class Sear_Bean{
		String Name;
		String Description;
		int Icon;
		String PlayStoreLink;
		public Sear_Bean(String name, String desc, int icon, String link){
			this.Name = name;
			this.Description = desc;
			this.Icon = icon;
			this.PlayStoreLink = link;

		}

	}

	static class ViewHolder {
		TextView Name;
		TextView Description;
		ImageView Icon;
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Only the back image is registered with this listener, and a click on it closes the screen.
	 */
	public void onClick(View v) {

		if(v == back){
			this.finish();
		}
		
	}
}
