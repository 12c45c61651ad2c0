/*
 * Stand-in for the Facebook sign-in library's error (socialauth-android), which can't be had here.
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
    public SocialAuthError(String message) {
        super(message);
    }
}
