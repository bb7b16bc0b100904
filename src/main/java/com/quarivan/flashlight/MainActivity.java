/*
 * Shows the main screen with an on/off checkbox, an about button and six battery level images, and
 * keeps those images in step with the battery charge. A receiver for the battery-changed broadcast
 * is registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 * The about button opens the About screen, and a click on the checkbox only shows a toast.
 */
package com.quarivan.flashlight;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener{

	CheckBox on_off_btn;

	ImageView about_btn;
	
	ImageView Level1, Level2, Level3, Level4, Level5, Level6;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstclass);
		
		// The battery broadcast is sticky, so registering delivers the current level at once. The
		// callback runs on the main thread after onCreate returns, and by then the Level fields
		// below are bound.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		
		on_off_btn = (CheckBox)findViewById(R.id.on_off_btn);
		about_btn = (ImageView)findViewById(R.id.about_btn);
		
		Level1 = (ImageView)findViewById(R.id.level1);
		Level2 = (ImageView)findViewById(R.id.level2);
		Level3 = (ImageView)findViewById(R.id.level3);
		Level4 = (ImageView)findViewById(R.id.level4);
		Level5 = (ImageView)findViewById(R.id.level5);
		Level6 = (ImageView)findViewById(R.id.level6);
	
		on_off_btn.setOnClickListener(this);
		about_btn.setOnClickListener(this);
	}
	
	/**
	 * Lower charge sets more images. The branches are tested in order, so a shared bound falls
	 * into the earlier branch: 68 sets one image and 52 sets two. For example, 50 fails the first
	 * two ranges and matches 36 to 52, which sets three.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // A missing level extra reads as 0, which takes the last branch and sets all six
	        // images; a level above 84 matches no branch and changes nothing.
	        int level = intent.getIntExtra("level", 0);
	        if(level <= 84 && level >= 68){
	            Level1.setBackgroundResource(R.drawable.battery1);
	        }
	        else if(level <= 68 && level >= 52){
	            Level1.setBackgroundResource(R.drawable.battery1);            
	            Level2.setBackgroundResource(R.drawable.battery1);
	        }
	        else if(level <= 52 && level >= 36){
	            Level1.setBackgroundResource(R.drawable.battery1);    
	            Level2.setBackgroundResource(R.drawable.battery1);
	            Level3.setBackgroundResource(R.drawable.battery1);
	            
	        }
	        else if(level <= 36 && level >= 20){
	            Level1.setBackgroundResource(R.drawable.battery1);    
	            Level2.setBackgroundResource(R.drawable.battery1);
	            Level3.setBackgroundResource(R.drawable.battery1);
	            Level4.setBackgroundResource(R.drawable.battery1);
	        }
	        else if(level <= 20 && level > 0){
	            Level1.setBackgroundResource(R.drawable.battery1);    
	            Level2.setBackgroundResource(R.drawable.battery1);
	            Level3.setBackgroundResource(R.drawable.battery1);
	            Level4.setBackgroundResource(R.drawable.battery1);
	            Level5.setBackgroundResource(R.drawable.battery1);
	        }
	        else if(level <= 0){
	            Level1.setBackgroundResource(R.drawable.battery1);    
	            Level2.setBackgroundResource(R.drawable.battery1);
	            Level3.setBackgroundResource(R.drawable.battery1);
	            Level4.setBackgroundResource(R.drawable.battery1);
	            Level5.setBackgroundResource(R.drawable.battery1);
	            Level6.setBackgroundResource(R.drawable.battery1);
	        }
	    }
	};
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(this.mBatInfoReceiver);
		super.onDestroy();
	}
	
	public void onClick(View v) {
		
		if(v==on_off_btn){
			Toast.makeText(getApplicationContext(), "Clicked", Toast.LENGTH_SHORT).show();
		}
		else if(v==about_btn){
			startActivity(new Intent(MainActivity.this, About.class));
		}
	}
}
