/*
 * Stand-in for the Facebook sign-in library's result callback (socialauth-android), which can't be
 * had here.
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
    void onExecute(String provider, T t);

    void onError(SocialAuthError error);
}
