package com.jalvario.teenpatti;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers this device for push messages once and keeps the token it got, so later starts hand
 * back the same token without registering again.
 */
public class GCMClientManager {

    private static final String PREFS_NAME = "gcm";
    private static final String PROPERTY_REG_ID = "registration_id";

    /**
     * Told the token when registration is done, or why it failed.
     */
    public static abstract class RegistrationCompletedHandler {
        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String ex) {
            Log.e("GCMClientManager", "Registration failed: " + ex);
        }
    }

    private final Activity activity;
    private final String projectNumber;

    public GCMClientManager(Activity activity, String projectNumber) {
        this.activity = activity;
        this.projectNumber = projectNumber;
    }

    /**
     * Hands back the kept token, or registers in the background and keeps the new one.
     */
    public void registerIfNeeded(final RegistrationCompletedHandler handler) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String kept = prefs.getString(PROPERTY_REG_ID, "");
        if (!kept.isEmpty()) {
            handler.onSuccess(kept, false);
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private String error;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    return GoogleCloudMessaging.getInstance(activity).register(projectNumber);
                } catch (IOException e) {
                    error = e.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String registrationId) {
                if (registrationId == null) {
                    handler.onFailure(error);
                    return;
                }
                prefs.edit().putString(PROPERTY_REG_ID, registrationId).commit();
                handler.onSuccess(registrationId, true);
            }
        }.execute();
    }
}
