/*
 * Checks both ways HomeActivity can start. With no stored login it shows three sign-in buttons,
 * stores the device id and push token, and opens GuestActivity. With a stored login it opens the
 * lobby at once and finishes.
 */
package com.jalvario.teenpatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.jalvario.teenpatti.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void notLoggedInShowsTheThreeWaysInAndStoresThePushToken() throws Exception {
        // This is set before the build, so the screen's stored device id can be compared with a
        // known value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final PreferenceHelper phelper = new PreferenceHelper(home);

        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_login_fb).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_login_guest).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoginAsSprato).getVisibility());
        assertEquals("device-1", phelper.getDeviceId());
        // The token may not be stored yet when setup returns, so the test waits on it before
        // reading it.
        Wait.until(() -> phelper.getDeviceToken() != null);
        assertTrue(phelper.getDeviceToken().startsWith(home.PROJECT_NUMBER + ":"));
        assertFalse(home.isFinishing());

        // The token is kept: a start after logout hands back the same one.
        String token = phelper.getDeviceToken();
        phelper.clear();
        // This new start is not waited on, so the same token must already be back in the
        // preferences when setup returns.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(token, phelper.getDeviceToken());

        home.findViewById(R.id.btnLoginAsSprato).performClick();
        assertEquals(GuestActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back moves the task behind others instead of finishing, so the home screen stays alive.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void loggedInGoesStraightToTheLobby() {
        // This is stored before the build, so the very first start sees a logged-in player.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putLoginStatus(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
