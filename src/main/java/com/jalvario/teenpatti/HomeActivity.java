/*
 * Runs the first screen of the app. If the user is already logged in, it sends them on to
 * WelcomeActivity; otherwise it offers Facebook, guest and GuestActivity entry points. On a fresh
 * start it saves the device's Android ID and asks GCMClientManager for a push token, which arrives
 * later through a callback and is saved to PreferenceHelper. Facebook login goes through
 * SocialAuthAdapter: ResponseListener fetches the profile, stores it in preferences and starts
 * RegisterSocialAsynctask. Both register tasks read their form fields back out of
 * PreferenceHelper, post them through WS, and on a non-"0" status store the returned user data,
 * mark the user logged in and open WelcomeActivity. The token is saved asynchronously, so a
 * register task started before the callback fires sends whatever token is stored at that moment.
 */
package com.jalvario.teenpatti;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.jalvario.teenpatti.utils.Common;
import com.jalvario.teenpatti.utils.Const;
import com.jalvario.teenpatti.utils.PreferenceHelper;
import com.jalvario.teenpatti.utils.WS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends ActionBarActivity {
	  /**
	   * Created only in the not-logged-in branch of onCreate; used by the Facebook button and by
	   * ResponseListener.onComplete to fetch the profile.
	   */
	  SocialAuthAdapter adapter;
	  String userRegistrationId;
	  
	// Push Notifications Container
		private GCMClientManager pushClientManager;
		/**
		 * Passed unchanged to the GCMClientManager constructor in onCreate.
		 */
		String PROJECT_NUMBER = "23693681716";
		
		/**
		 * Set in onCreate before any listener or task can run; the click handlers, the profile
		 * callback and both register tasks share this one instance.
		 */
		PreferenceHelper phelper;

		NotificationManager manager;
		Notification myNotication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// Fullscreen, sensor landscape and a hidden action bar, the same setup the other screens
		// use.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getSupportActionBar().hide();
		
		View decorView = getWindow().getDecorView();
		// Hides the status and navigation bars; onResume applies a wider set of these flags again
		// each time the screen comes back.
		int uioption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Set the UI options 
		 decorView.setSystemUiVisibility(uioption);
		
		
		 phelper=new PreferenceHelper(this);
		 
		 
		 // A logged-in user skips all further setup, so no push registration runs and the buttons
		 // never get listeners; the screen is finished right away.
		 if(Common.isLogin(this)==true)
		 {
			 Intent gotowelcomescreen = new Intent(HomeActivity.this,
     				WelcomeActivity.class);
			 gotowelcomescreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 // finish() does not end this method, so startActivity on the next line still runs;
			 // together they remove HomeActivity from the back stack.
			 finish();
     				startActivity(gotowelcomescreen);
		 }
		 else
		 {
		   
		     
		     //register for push notification
		     
		     String deviceId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID);  
		     // Stored here because RegisterGuestAsynctask sends it as the deviceId field.
		     phelper.putDeviceId(deviceId);
		     pushClientManager = new GCMClientManager(this, PROJECT_NUMBER);
		     // Completion is asynchronous; only onSuccess stores anything, and it ignores the
		     // isNewRegistration flag.
		     pushClientManager.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {

		 	      @Override
		 	      public void onSuccess(String registrationId, boolean isNewRegistration) {
		 	    	  
		 	    	 
		 	    	 phelper.putDeviceToken(registrationId);
		 	    	  Log.i("Push Success", "ID received");
		 	    	 
		 	    	 
		 	      }

		 	      @Override
		 	      public void onFailure(String ex) {
		 	    	  
		 	        // Nothing is written on failure, so any token saved earlier stays in
		 	        // preferences.
		 	        super.onFailure(ex);
		 	        Log.i("Push Error", "Error : " + ex);
		 	      }
		 	    });
		     
		 // Authorization results from the Facebook dialog are delivered to ResponseListener.
		 adapter=new SocialAuthAdapter(new ResponseListener());      
		
		Button fblogin=(Button)findViewById(R.id.btn_home_login_fb);
		fblogin.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				// authorize only opens the dialog. The "fb" flag is stored immediately, before any
				// result, and is kept even if the user cancels. It is later sent as loginBy and
				// read by SettingActivity.
				adapter.authorize(HomeActivity.this, SocialAuthAdapter.Provider.FACEBOOK);	
				phelper.putLoginBy("fb");
			}
			
		});
		
		Button btnguestlogin=(Button)findViewById(R.id.btn_home_login_guest);
		// Each tap starts a new RegisterGuestAsynctask, which shows its own progress dialog.
		btnguestlogin.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
					// Start login task
					new RegisterGuestAsynctask().execute("");
					
				
			}
			
		});
		 
		
		Button btnguestloginspraato=(Button)findViewById(R.id.btnLoginAsSprato);
		btnguestloginspraato.setOnClickListener(new OnClickListener()
    	{

			@Override
			public void onClick(View arg0) {
				
			   
				    // HomeActivity is not finished here, so going back from GuestActivity returns
				    // to this screen.
				    Intent gotoguestscreen = new Intent(HomeActivity.this,
    				GuestActivity.class);
				    
				    startActivity(gotoguestscreen);
			 
			}
    		
        });
	}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Receives the Facebook dialog callbacks. Only onComplete continues the login; onError just
	 * logs, and cancel or back leave the user on this screen.
	 */
	private final class ResponseListener implements DialogListener
	{
	    public void onComplete(Bundle values) 
	    {    
	    // The profile arrives asynchronously in onExecute; the registration task starts only from
	    // there.
	    adapter.getUserProfileAsync(new SocialAuthListener<Profile>() {
	        @Override
	        public void onExecute(String provider, Profile profileMap) {
	            Log.e("Custom UI", "Login Receiving Data" + profileMap);
	            // Spaces become underscores and the text is lowercased, so "Foo Bar" becomes
	            // "foo_bar"; other whitespace is left as it is.
	            String username=profileMap.getFullName().replaceAll(" ", "_").toLowerCase();
	            Log.d("Custom-UI", "Validate ID         = " + profileMap.getValidatedId());
	            Log.d("Custom-UI", "First Name          = " + profileMap.getFullName());
	            Log.d("Custom-UI", "email          = " + profileMap.getEmail());
	            Log.d("Custom-UI", "Profile Image URL   = " + profileMap.getProfileImageURL());
	            // These values must be stored before the task starts, because its doInBackground
	            // reads them back from phelper.
	            phelper.putSocialId(profileMap.getValidatedId());
	            phelper.putUsername(username);
	            phelper.putEmail(profileMap.getValidatedId()+"@facebook.com");
	            phelper.putProfilePic(profileMap.getProfileImageURL());
	            //start background task for authentication
	            new RegisterSocialAsynctask().execute("");
	        }

			// A failed profile fetch starts no task and shows no message.
			@Override
			public void onError(SocialAuthError arg0) {
				
				
			}
	    });
	    }

		@Override
		public void onError(SocialAuthError dialogError) {
			Log.e("Login activity", dialogError.getMessage());
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onBack() {
			
		}

	   
	}
	
	/**
	 * doInBackground builds the request and posts it off the UI thread; onPreExecute and
	 * onPostExecute run on the UI thread to show the dialog and handle the reply.
	 */
	class RegisterSocialAsynctask extends AsyncTask<String, String, String> {
		ProgressDialog barProgressDialog;

		protected String doInBackground(String... arg0) {
						
			WS ws = new WS();
			String postdata = null;
			try {
				postdata = URLEncoder.encode("username", "UTF-8") + "="
						+ URLEncoder.encode(phelper.getUsername(), "UTF-8");
                postdata += "&" + URLEncoder.encode("email", "UTF-8")+ "=" + URLEncoder.encode(phelper.getEmail(), "UTF-8");				
				postdata += "&" + URLEncoder.encode("socialId", "UTF-8")
				+ "=" + URLEncoder.encode(phelper.getSocialId(), "UTF-8");				
				postdata += "&" + URLEncoder.encode("loginBy", "UTF-8")
						+ "=" + URLEncoder.encode(phelper.getLoginBy(), "UTF-8");
				postdata += "&" + URLEncoder.encode("profileUrl", "UTF-8")
						+ "=" + URLEncoder.encode(phelper.getProfilePic(), "UTF-8");
				
				postdata += "&" + URLEncoder.encode("deviceToken", "UTF-8")
				+ "=" + URLEncoder.encode(phelper.getDeviceToken(), "UTF-8");
				
				// deviceType is Const.DEVICE_TYPE in both register tasks.
				postdata += "&" + URLEncoder.encode("deviceType", "UTF-8")
						+ "=" + URLEncoder.encode(Const.DEVICE_TYPE, "UTF-8");
				
				
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this catch is not expected to run.
				e.printStackTrace();
			}

			// The path is relative; WS decides the full address. The raw response text goes to
			// onPostExecute.
			String response = ws.invokepost("user/registersocialcustomer", postdata);

			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Each task keeps its own dialog, so a second tap cannot leave the first one shown.
			barProgressDialog = new ProgressDialog(HomeActivity.this);

			barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			barProgressDialog.setMessage("Registration in progress");
			barProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("POSTRESULT", result);
			// The dialog is dismissed before parsing, so it closes whether the reply succeeds,
			// fails or cannot be parsed.
			barProgressDialog.dismiss();
          try {
				
				JSONObject jsonObj = new JSONObject(result);
				String status=jsonObj.getString("status");
				String message=jsonObj.getString("message");
			// Status "0" is the only failure value and shows the server message. Any other status
			// is treated as success and needs "data" with userId, userName, userImage, chips and
			// score. A missing key throws JSONException, which shows an error toast, and login
			// status stays unset.
			if(status.equals("0"))
            {
                Common.showToastMessage(HomeActivity.this,"Error : "+ message);   
            }
            else
            {
            	JSONObject dataobject=jsonObj.getJSONObject("data"); 
            	          	
            	
            	// The server's userName and userImage overwrite the values stored from the
            	// Facebook profile.
            	phelper.putUserId(dataobject.getString("userId"));
               	phelper.putUsername(dataobject.getString("userName"));
               	phelper.putProfilePic(dataobject.getString("userImage"));
               	phelper.putChips(dataobject.getString("chips"));
               	phelper.putScore(dataobject.getString("score"));
                phelper.putLoginStatus(true);     
                
                //goto welcome Screen
                Intent gotowelcomescreen = new Intent(HomeActivity.this,
                		WelcomeActivity.class);
                gotowelcomescreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only CLEAR_TOP is used here, with no finish(), so HomeActivity stays in the back
                // stack below WelcomeActivity.
                startActivity(gotowelcomescreen);
            	
    
            }
		} catch (JSONException e) {
			e.printStackTrace();
			Common.showToastMessage(HomeActivity.this, getString(R.string.reply_unreadable));
		}
		}
		

	}
	/**
	 * Registers a guest by posting deviceId, deviceToken and deviceType to user/registerguest,
	 * then handles the reply the same way as the social task.
	 */
	class RegisterGuestAsynctask extends AsyncTask<String, String, String> {
		ProgressDialog barProgressDialog;

		protected String doInBackground(String... arg0) {
						
			WS ws = new WS();
			String postdata = null;
			try {
				postdata = URLEncoder.encode("deviceId", "UTF-8")
						+ "=" + URLEncoder.encode(phelper.getDeviceId(), "UTF-8");
				
				postdata += "&" + URLEncoder.encode("deviceToken", "UTF-8")
				+ "=" + URLEncoder.encode(phelper.getDeviceToken(), "UTF-8");
				
				postdata += "&" + URLEncoder.encode("deviceType", "UTF-8")
				+ "=" + URLEncoder.encode(Const.DEVICE_TYPE, "UTF-8");				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			String response = ws.invokepost("user/registerguest", postdata);

			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			barProgressDialog = new ProgressDialog(HomeActivity.this);

			barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			barProgressDialog.setMessage("Login as guest ... ");
			barProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("POSTRESULT", result);
			barProgressDialog.dismiss();
          try {
				
				JSONObject jsonObj = new JSONObject(result);
				String status=jsonObj.getString("status");
				String message=jsonObj.getString("message");
			if(status.equals("0"))
            {
                Common.showToastMessage(HomeActivity.this,"Error : "+ message);   
            }
            else
            {
            	JSONObject dataobject=jsonObj.getJSONObject("data"); 
            	          	
            	
            	phelper.putUserId(dataobject.getString("userId"));
               	phelper.putUsername(dataobject.getString("userName"));
               	phelper.putProfilePic(dataobject.getString("userImage"));
               	phelper.putChips(dataobject.getString("chips"));
               	phelper.putScore(dataobject.getString("score"));
                phelper.putLoginStatus(true);     
                // Marks a guest login; SettingActivity shows its Facebook label only for "fb".
                phelper.putLoginBy("manual");
                //goto welcome Screen
                Intent gotowelcomescreen = new Intent(HomeActivity.this,
                		WelcomeActivity.class);
                gotowelcomescreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Finishing before starting WelcomeActivity removes this screen from the back
                // stack, as in the logged-in branch of onCreate.
                finish();
                startActivity(gotowelcomescreen);
            	
    
            }
		} catch (JSONException e) {
			e.printStackTrace();
			Common.showToastMessage(HomeActivity.this, getString(R.string.reply_unreadable));
		}
		}
		

	}
	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background instead of finishing, so this activity stays
		// alive.
		moveTaskToBack(true); 
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		// Adds LAYOUT_STABLE and LAYOUT_FULLSCREEN to the flags set in onCreate and applies them
		// on every resume.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

}
