/*
 * Stand-in for the Facebook sign-in library's adapter (socialauth-android): no sign-in service
 * can be had here. The signed-in person is given by settings (system properties):
 * socialauth.user.id, socialauth.user.name, socialauth.user.email and socialauth.user.image.
 * authorize completes the dialog when socialauth.user.id is set, else it reports onError.
 */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.brickred.socialauth.Profile;

public class SocialAuthAdapter {

    public enum Provider {
        FACEBOOK
    }

    private final DialogListener dialogListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Provider provider;

    public SocialAuthAdapter(DialogListener listener) {
        this.dialogListener = listener;
    }

    public void authorize(Context context, final Provider provider) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (System.getProperty("socialauth.user.id") == null) {
                    dialogListener.onError(new SocialAuthError("No signed-in " + provider + " user"));
                    return;
                }
                SocialAuthAdapter.this.provider = provider;
                dialogListener.onComplete(new Bundle());
            }
        });
    }

    /**
     * Hands the signed-in person's profile to the listener on the main thread.
     */
    public void getUserProfileAsync(final SocialAuthListener<Profile> listener) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                String id = System.getProperty("socialauth.user.id");
                if (provider == null || id == null) {
                    listener.onError(new SocialAuthError("Not signed in"));
                    return;
                }
                Profile profile = new Profile();
                profile.setProviderId(provider.name().toLowerCase());
                profile.setValidatedId(id);
                profile.setFullName(System.getProperty("socialauth.user.name", id));
                profile.setEmail(System.getProperty("socialauth.user.email", ""));
                profile.setProfileImageURL(System.getProperty("socialauth.user.image", ""));
                listener.onExecute(profile.getProviderId(), profile);
            }
        });
    }
}
