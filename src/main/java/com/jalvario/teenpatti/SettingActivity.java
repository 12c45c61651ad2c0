/*
 * Settings screen backed by PreferenceHelper. It labels the account type and mirrors the stored
 * sound, vibration and push-notification flags in three switches, writing each toggle straight
 * back. It also handles logout and opens HowtoplayActivity for the about, help and policy pages.
 * Each switch is set from its stored value before its listener is attached, so that initial
 * setChecked writes nothing back. Logout clears the stored preferences and goes back to
 * HomeActivity with CLEAR_TOP.
 */
package com.jalvario.teenpatti;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

public class SettingActivity extends ActionBarActivity {
 /**
  * Created in onCreate before any listener is attached; all switch and logout handlers use this
  * one instance.
  */
 PreferenceHelper phelper;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getSupportActionBar().hide();
		
			View decorView = getWindow().getDecorView();
			int uioption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			 	decorView.setSystemUiVisibility(uioption);
			
			 	
			 	phelper=new PreferenceHelper(this);
			 	
			 	TextView txtaccounttype=(TextView) findViewById(R.id.txt_setting_accountshow);
			 	
			 	// Writing the comparison this way round also handles a null login type. Only "fb"
			 	// changes the label; "manual" or any other value leaves the layout's text.
			 	if("fb".equals(phelper.getLoginBy()))
			 	{
			 		txtaccounttype.setText("FACEBOOK ACCOUNT");
			 	}
			 	
			 	
			 	//handle logout button
			 	
			 	Button btnlogout = (Button) findViewById(R.id.btn_setting_logout);
			 	btnlogout.setOnClickListener(new OnClickListener()
			 	{

					@Override
					public void onClick(View v) {
						
						  // Clearing happens before HomeActivity starts, so that screen reads the
						  // cleared values.
						  phelper.clear();
						  Intent gotohome = new Intent(SettingActivity.this,	HomeActivity.class);	
							  // If HomeActivity is still in the back stack, as after a Facebook
							  // login, CLEAR_TOP removes the screens above it; after a guest login
							  // it was finished, so a new one is created.
							  gotohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							  finish();
							  startActivity(gotohome);
						   
					}
			 		
			 	});
			 	
			 	
			 	//handle game sound
			 	
			 	Switch  switchsound=(Switch)findViewById(R.id.switch_setting_gamesound);
			 	// Only a stored true is applied; a stored false leaves the switch in its layout
			 	// state.
			 	if(phelper.getSound())
			 	{
			 		switchsound.setChecked(true);
			 	}
			 	
		        
				// Each change writes isChecked straight to preferences; nothing else here reacts
				// to the new value.
				switchsound.setOnCheckedChangeListener(new OnCheckedChangeListener()
		        {
		           public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		           {
		              if(isChecked)
		              {
		            	  phelper.putSound(true);
		                 
		              }
		              else
		              {
		            	  phelper.putSound(false);
		                 
		              }
		            }
		        });
				
				//handle vibration
				Switch  switchvibration=(Switch)findViewById(R.id.switch_setting_gamevibration);
			 	// Same pattern as the sound switch: only true is applied before the listener is
			 	// attached.
			 	if(phelper.getVibration())
			 	{
			 		switchvibration.setChecked(true);
			 	}
			 	
		        
				switchvibration.setOnCheckedChangeListener(new OnCheckedChangeListener()
		        {
		           public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		           {
		              if(isChecked)
		              {
		            	  phelper.putVibration(true);
		                 
		              }
		              else
		              {
		            	  phelper.putVibration(false);
		                 
		              }
		            }
		        });
				
				//handle push notifications
				Switch  switchpushnotifications=(Switch)findViewById(R.id.switch_setting_pushnotifications);
			 	// Same pattern again, for the push-notification flag.
			 	if(phelper.getNotification())
			 	{
			 		switchpushnotifications.setChecked(true);
			 	}
			 	
		        
				// Only the stored flag changes here; this screen makes no call to register or
				// unregister for push.
				switchpushnotifications.setOnCheckedChangeListener(new OnCheckedChangeListener()
		        {
		           public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		           {
		              if(isChecked)
		              {
		            	  phelper.putNotification(true);
		                 
		              }
		              else
		              {
		            	  phelper.putNotification(false);
		                 
		              }
		            }
		        });
				
				
				
				
				//handle about settings
				TextView txtaboutgame=(TextView)findViewById(R.id.lbl_about_game);
				txtaboutgame.setOnClickListener(new OnClickListener()
		        {

					@Override
					public void onClick(View v) {
					
						 // The three info labels differ only in the page name passed as the "url"
						 // extra: about.php, contact.php or policy.php.
						 Intent webviewintent = new Intent(SettingActivity.this,HowtoplayActivity.class);
							webviewintent.putExtra("url", "about.php");
							// The first animation is for the page being opened and the second for
							// this screen as it leaves.
							Bundle animbundle = ActivityOptions.makeCustomAnimation(
							SettingActivity.this, R.anim.slide_out,
							R.anim.slide_in).toBundle();
							startActivity(webviewintent, animbundle);
					}  	
		        });
				
				TextView txtabouthelp=(TextView)findViewById(R.id.lbl_about_help);

				txtabouthelp.setOnClickListener(new OnClickListener()
		        {

					@Override
					public void onClick(View v) {
					
						 Intent webviewintent = new Intent(SettingActivity.this,HowtoplayActivity.class);
							webviewintent.putExtra("url", "contact.php");
							Bundle animbundle = ActivityOptions.makeCustomAnimation(
							SettingActivity.this, R.anim.slide_out,
							R.anim.slide_in).toBundle();
							startActivity(webviewintent, animbundle);
					}  	
		        });
				
				TextView txtaboutpolicy=(TextView)findViewById(R.id.lbl_about_policy);

				txtaboutpolicy.setOnClickListener(new OnClickListener()
		        {

					@Override
					public void onClick(View v) {
					
						 Intent webviewintent = new Intent(SettingActivity.this,HowtoplayActivity.class);
							webviewintent.putExtra("url", "policy.php");
							Bundle animbundle = ActivityOptions.makeCustomAnimation(
							SettingActivity.this, R.anim.slide_out,
							R.anim.slide_in).toBundle();
							startActivity(webviewintent, animbundle);
					}  	
		        });
				
				
				
				
				
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_setting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onPause() {

	        super.onPause();


	               // no transition animation when leaving this screen

	               overridePendingTransition(0, 0);

	}
	@Override
	protected void onResume() {		
		super.onResume();
		// Adds LAYOUT_STABLE and LAYOUT_FULLSCREEN to the onCreate flags and applies them again on
		// every resume.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
}
}
