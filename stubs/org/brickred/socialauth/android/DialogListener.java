/*
 * Stand-in for the Facebook sign-in library's dialog callback (socialauth-android), which can't be
 * had here.
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
