/*
 * Runs the sign-in screen. A tap on the login button checks that both fields are non-blank and
 * that a connection is available. It then copies the text into fields and starts a background
 * task, which form-encodes the two values and posts them to "user/customerlogin" through WS. Back
 * on the UI thread, the JSON reply either shows the server's error message or stores the returned
 * profile through PreferenceHelper and replaces this screen with WelcomeActivity. A second button
 * opens GuestRegisterActivity.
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
import com.jalvario.teenpatti.utils.PreferenceHelper;
import com.jalvario.teenpatti.utils.WS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestActivity extends ActionBarActivity {

    /**
     * Input views looked up once in onCreate and read on every login tap.
     */
    private EditText lusername,lpassword;
    /**
     * Text captured on the UI thread just before the task starts; doInBackground reads these
     * instead of the views, so they must be assigned before execute() is called.
     */
    private String lusernametxt,lpasswordtxt;
    /**
     * Built in onCreate; written to only after a successful login reply.
     */
    PreferenceHelper phelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);
        // Hides the status bar and locks the screen to landscape, following the sensor between the
        // two landscape directions.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        getSupportActionBar().hide();
        View decorView = getWindow().getDecorView();
        // Immersive sticky mode: swiping from the edge shows the system bars only briefly.
        // onResume applies a fuller set of these flags each time the screen returns.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        phelper= new PreferenceHelper(this);


        lusername = (EditText)findViewById(R.id.edit_guest_login_username);
        lpassword = (EditText)findViewById(R.id.edt_guest_login_password);


        Button btnLogin = (Button)findViewById(R.id.btn_guest_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Blank checks use trimmed text, so "   " is rejected, but the values sent are
                // untrimmed: " bob " passes and is posted with its spaces.
                if(lusername.getText().toString().trim().isEmpty()){
                    Common.showToastMessage(GuestActivity.this, "Please Enter Username");
                }else if(lpassword.getText().toString().trim().isEmpty()){
                    Common.showToastMessage(GuestActivity.this, "Please Enter password");
                }else{
                    lusernametxt=   lusername.getText().toString();
                    lpasswordtxt= lpassword.getText().toString();
                    Log.i("APPTAG", "Login Me");
                    // Only decides whether the request is started; a request that then fails still
                    // ends in onPostExecute.
                    if (Common.isConnectionAvailable(GuestActivity.this)) {
                        // The argument is not read by doInBackground; a new task is built for
                        // every accepted tap.
                        new LoginGuestAsynctask().execute("");
                    } else {
                        Common.showToastMessage(GuestActivity.this, "Please check your network connection");
                    }
                }
            }
        });

        Button isregister = (Button)findViewById(R.id.btn_guest_is_register);
        isregister.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // No extras are passed, and this screen is not finished, so Back from registration
                // returns here.
                Intent gotoguestregister = new Intent(GuestActivity.this, GuestRegisterActivity.class);
                startActivity(gotoguestregister);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_guest, menu);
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
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Adds LAYOUT_STABLE and LAYOUT_FULLSCREEN to the onCreate flags, so content is laid out
        // behind the hidden bars and does not jump when they reappear.
        getWindow().getDecorView().setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }
    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground does the network post off it,
     * and onPostExecute handles the reply back on the UI thread.
     */
    class LoginGuestAsynctask extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed at the start of onPostExecute.
         */
        ProgressDialog barProgressDialog;

        @Override
        protected String doInBackground(String... params) {

            WS ws = new WS();
            String postdata = null;
            try
            {
                // Example: username "a b" and password "x&y" give "username=a+b&password=x%26y",
                // because URLEncoder turns spaces into "+" and escapes "&".
                postdata = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(lusernametxt, "UTF-8");
                postdata += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(lpasswordtxt, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // The response string returned here is the result handed to onPostExecute.
            String response = ws.invokepost("user/customerlogin", postdata);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            barProgressDialog = new ProgressDialog(GuestActivity.this);
            barProgressDialog.setTitle("Please Wait ...");
            barProgressDialog.setMessage("Login in progress");
            barProgressDialog.show();
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("POSTRESULT", result);
            // Dismissed before parsing, so the dialog closes whether the reply parses or not.
            barProgressDialog.dismiss();
            try {
                JSONObject jsonObj = new JSONObject(result);
                String status = jsonObj.getString("status");
                String message = jsonObj.getString("message");
                Log.i("APPTAG",status+message);
                // Only the exact string "0" counts as failure; any other status value goes down
                // the success path.
                if (status.equals("0")) {
                    Common.showToastMessage(GuestActivity.this, "Error : " + message);
                }
                else {
                    // Throws JSONException when "data" is absent or not an object, which the catch
                    // below turns into the unreadable-reply toast.
                    JSONObject dataobject=jsonObj.getJSONObject("data");
                    Log.i("APPTAG",""+dataobject);

                    // The login flag is written after the profile fields. A missing field
                    // therefore throws before the account is marked logged in, but fields stored
                    // ahead of it remain. A JSONException shows an error toast.
                    phelper.putUserId(dataobject.getString("userId"));
                    phelper.putUsername(dataobject.getString("userName"));
                    phelper.putProfilePic(dataobject.getString("userImage"));
                    phelper.putChips(dataobject.getString("chips"));
                    phelper.putScore(dataobject.getString("score"));
                    phelper.putLoginStatus(true);
                    phelper.putLoginBy("manual");

                    Intent gotowelcomescreen = new Intent(GuestActivity.this, WelcomeActivity.class);
                    // If a WelcomeActivity is already in the task, the activities above it are
                    // cleared rather than a second copy being stacked.
                    gotowelcomescreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Finishing first keeps this login screen out of the back stack behind the
                    // welcome screen.
                    finish();
                    startActivity(gotowelcomescreen);

                }
            }
            catch (JSONException e)    {
                e.printStackTrace();
                // Also reached for a reply that is not JSON or lacks "status" or "message".
                Common.showToastMessage(GuestActivity.this, getString(R.string.reply_unreadable));
            }
        }
    }
}
