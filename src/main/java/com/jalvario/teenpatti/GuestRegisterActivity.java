/*
 * Runs the account-creation screen. A tap on the register button checks, in order, a non-blank
 * username, a non-blank email, email format through Common.isEmailValid, and a non-blank password,
 * showing only the first failure. If all pass and a connection is available, a background task
 * posts the three fields plus the stored device token and a device type to
 * "user/registercustomer". A successful reply is stored through PreferenceHelper exactly as the
 * login screen stores it, and the user lands on WelcomeActivity already signed in.
 */
package com.jalvario.teenpatti;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalvario.teenpatti.utils.Common;
import com.jalvario.teenpatti.utils.Const;
import com.jalvario.teenpatti.utils.PreferenceHelper;
import com.jalvario.teenpatti.utils.WS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegisterActivity extends ActionBarActivity {
    /**
     * Views read on every register tap.
     */
    private EditText susername,semail,spassword;
    /**
     * Snapshots of the inputs taken on the UI thread before the task starts; the background thread
     * posts these, not the live views.
     */
    private String susernametxt,semailtxt,spasswordtxt;
    /**
     * Supplies the device token for the request and receives the profile after success.
     */
    PreferenceHelper phelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_register);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        getSupportActionBar().hide();
        View decorView = getWindow().getDecorView();
        // Immersive sticky flags here; onResume reapplies a larger set every time the screen is
        // shown again.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        phelper= new PreferenceHelper(this);


        susername = (EditText)findViewById(R.id.edt_guest_susername);
        semail = (EditText)findViewById(R.id.edt_guest_semail);
        spassword = (EditText)findViewById(R.id.edit_guest_spassword);

        Button btnRegister = (Button)findViewById(R.id.btn_guest_register);
        btnRegister.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
               // Despite the toast text, no length is checked here; only blank input is rejected,
               // so a one-character username passes.
               if(susername.getText().toString().trim().isEmpty()){
                    Common.showToastMessage(GuestRegisterActivity.this, "Please Choose 6 char Username");
                }else if(semail.getText().toString().trim().isEmpty()){
                    Common.showToastMessage(GuestRegisterActivity.this, "Please Enter Your Email");
                }else if(!Common.isEmailValid(semail.getText().toString().trim())){
                    Common.showToastMessage(GuestRegisterActivity.this, "Please Enter valid Email");
                }else if(spassword.getText().toString().trim().isEmpty()){
                    Common.showToastMessage(GuestRegisterActivity.this, "Please Choose 6 char password");
                }else {
                    susernametxt = susername.getText().toString();
                    semailtxt = semail.getText().toString();
                    spasswordtxt = spassword.getText().toString();

                    Log.i("APPTAG", "Register Me");
                    if (Common.isConnectionAvailable(GuestRegisterActivity.this)) {
                        // A new task is created per accepted tap; the execute argument is ignored.
                        new RegisterGuestAsynctask().execute("");
                    } else {
                        Common.showToastMessage(GuestRegisterActivity.this, "Please check your network connection");
                    }
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_guest_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {

        super.onResume();
        // Same flags as the login screen's onResume, keeping both screens laid out the same way
        // when returning from the background.
        getWindow().getDecorView().setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
    /**
     * A dialog is shown before the post, the form is built and sent off the UI thread, and the
     * reply is handled on the UI thread.
     */
    class RegisterGuestAsynctask extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed as soon as a reply arrives.
         */
        ProgressDialog barProgressDialog;

        @Override
        protected String doInBackground(String... params) {

            WS ws = new WS();
            String postdata = null;
            try
            {
                postdata = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(susernametxt, "UTF-8");
                postdata += "&" + URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(semailtxt, "UTF-8");
                postdata += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(spasswordtxt, "UTF-8");
                // The token is read from preferences at send time, so it reflects whatever was
                // stored before this tap.
                postdata += "&" + URLEncoder.encode("deviceToken", "UTF-8") + "=" + URLEncoder.encode(phelper.getDeviceToken(), "UTF-8");
                // The device type is always Const.DEVICE_TYPE.
                postdata += "&" + URLEncoder.encode("deviceType", "UTF-8") + "=" + URLEncoder.encode(Const.DEVICE_TYPE, "UTF-8");

            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // Posted to a path relative to whatever base WS uses; the reply text becomes
            // onPostExecute's argument.
            String response = ws.invokepost("user/registercustomer", postdata);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            barProgressDialog = new ProgressDialog(GuestRegisterActivity.this);
            barProgressDialog.setTitle("Please Wait ...");
            barProgressDialog.setMessage("Registration in progress");
            barProgressDialog.show();
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("POSTRESULT", result);
            // Dismissed before parsing so the dialog closes even when the reply is unreadable.
            barProgressDialog.dismiss();
            try {
                JSONObject jsonObj = new JSONObject(result);
                String status = jsonObj.getString("status");
                String message = jsonObj.getString("message");

                // Only "0" is treated as a server-side refusal, and the server's message is shown
                // as given.
                if (status.equals("0")) {
                    Common.showToastMessage(GuestRegisterActivity.this, "Error : " + message);
                }
                else {
                    // Missing or non-object "data" raises JSONException, handled by the catch
                    // below.
                    JSONObject dataobject=jsonObj.getJSONObject("data");

                    // Registration saves the same keys and login flag as a manual login, so the
                    // welcome screen sees identical state either way. A field missing from the
                    // reply stops the saves at that point.
                    phelper.putUserId(dataobject.getString("userId"));
                    phelper.putUsername(dataobject.getString("userName"));
                    phelper.putProfilePic(dataobject.getString("userImage"));
                    phelper.putChips(dataobject.getString("chips"));
                    phelper.putScore(dataobject.getString("score"));
                    phelper.putLoginStatus(true);
                    phelper.putLoginBy("manual");

                    Intent gotowelcomescreen = new Intent(GuestRegisterActivity.this, WelcomeActivity.class);
                    // Clears anything above an existing WelcomeActivity instead of stacking
                    // another one.
                    gotowelcomescreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Only this registration screen is finished; the login screen that opened it
                    // stays below, and CLEAR_TOP removes it only if a WelcomeActivity sits under
                    // it.
                    finish();
                    startActivity(gotowelcomescreen);

                }
            }
            catch (JSONException e)    {
                e.printStackTrace();
                // Also covers replies without "status" or "message" and bodies that are not JSON
                // at all.
                Common.showToastMessage(GuestRegisterActivity.this, getString(R.string.reply_unreadable));
            }
        }
    }
}
