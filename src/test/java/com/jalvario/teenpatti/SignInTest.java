/*
 * Walks each way to sign in from end to end: guest play and Facebook from HomeActivity, then login
 * and registration through GuestActivity and GuestRegisterActivity. Each successful path must open
 * WelcomeActivity and store the same starting profile. The refusal tests check the toast each bad
 * input gives. Accounts are created by posting straight to the register call through WS, and
 * Facebook sign-ins are steered by system properties that tearDown clears.
 */
package com.jalvario.teenpatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;

import com.jalvario.teenpatti.utils.PreferenceHelper;
import com.jalvario.teenpatti.utils.WS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private PreferenceHelper phelper;

    @Before
    public void setUp() throws Exception {
        Wait.startServer();
        phelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The Facebook tests set these properties; clearing them keeps one test's signed-in person
        // out of facebookWithNoSignedInPersonStaysHome, which needs none set.
        System.clearProperty("socialauth.user.id");
        System.clearProperty("socialauth.user.name");
        System.clearProperty("socialauth.user.image");
    }

    /**
     * Sets a known device id and waits for the push token before returning, so sign-ins from
     * HomeActivity start with both stored.
     */
    private HomeActivity home() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until(() -> phelper.getDeviceToken() != null);
        return home;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertLandsInLobby(final Activity activity) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so the get call below can still read
        // and consume it once something has started.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertProfileStored(String username, String loginBy) {
        assertTrue(phelper.getLoginStatus());
        assertEquals(username, phelper.getUsername());
        assertEquals(loginBy, phelper.getLoginBy());
        // Each way in that is checked here gives a new profile 10000 chips and a score of "0".
        assertEquals("10000", phelper.getChips());
        assertEquals("0", phelper.getScore());
    }

    @Test
    public void playAsGuest() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.btn_home_login_guest).performClick();

        assertLandsInLobby(home);
        // The app makes up the guest name, so only its "guest_" start is known; the rest of the
        // profile is checked against whatever name was stored.
        assertTrue(phelper.getUsername().startsWith("guest_"));
        assertProfileStored(phelper.getUsername(), "manual");
        assertTrue(home.isFinishing());
    }

    @Test
    public void facebookSignIn() throws Exception {
        System.setProperty("socialauth.user.id", "fb-1001");
        System.setProperty("socialauth.user.name", "Ann Lee");
        System.setProperty("socialauth.user.image", "ann.png");
        HomeActivity home = home();
        home.findViewById(R.id.btn_home_login_fb).performClick();

        assertLandsInLobby(home);
        assertProfileStored("ann_lee", "fb");
        assertEquals("fb-1001", phelper.getSocialId());
        assertEquals("fb-1001@facebook.com", phelper.getEmail());
        assertEquals("ann.png", phelper.getProfilePic());
    }

    @Test
    public void facebookWithNoSignedInPersonStaysHome() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.btn_home_login_fb).performClick();
        // The looper runs until idle, so any work the click posted has finished before the asserts
        // check that nothing started.
        shadowOf(home.getMainLooper()).idle();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(phelper.getLoginStatus());
    }

    @Test
    public void logIn() throws Exception {
        // Creates the account directly through WS, with form-encoded fields where %40 is "@", so
        // the login screen has a known user.
        new WS().invokepost("user/registercustomer", "username=bea&email=bea%40mail.com&password=secret");
        GuestActivity login = Robolectric.buildActivity(GuestActivity.class).setup().get();
        type(login, R.id.edit_guest_login_username, "bea");
        type(login, R.id.edt_guest_login_password, "secret");
        login.findViewById(R.id.btn_guest_login).performClick();

        assertLandsInLobby(login);
        assertProfileStored("bea", "manual");
    }

    @Test
    public void register() throws Exception {
        // This test and registerChecksInOrder build their screens without HomeActivity, which is
        // what stores a token in the other tests, so a token is stored by hand first.
        phelper.putDeviceToken("token");
        GuestActivity login = Robolectric.buildActivity(GuestActivity.class).setup().get();
        login.findViewById(R.id.btn_guest_is_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(GuestRegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The register screen is built from the intent the button started, so anything that intent
        // carries reaches the new screen.
        GuestRegisterActivity register = Robolectric.buildActivity(GuestRegisterActivity.class, intent).setup().get();
        type(register, R.id.edt_guest_susername, "cid");
        type(register, R.id.edt_guest_semail, "cid@mail.com");
        type(register, R.id.edit_guest_spassword, "secret");
        register.findViewById(R.id.btn_guest_register).performClick();

        assertLandsInLobby(register);
        assertProfileStored("cid", "manual");
    }

    @Test
    public void logInRefusals() throws Exception {
        final GuestActivity login = Robolectric.buildActivity(GuestActivity.class).setup().get();
        login.findViewById(R.id.btn_guest_login).performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_guest_login_username, "nobody");
        // A password made only of spaces is refused as if none were typed.
        type(login, R.id.edt_guest_login_password, "   ");
        login.findViewById(R.id.btn_guest_login).performClick();
        assertEquals("Please Enter password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_guest_login_password, "wrong");
        login.findViewById(R.id.btn_guest_login).performClick();
        // The server's refusal comes once a dialog has closed, and the toast then shows the
        // server's message after "Error : ".
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Error : Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(phelper.getLoginStatus());

        ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click is refused with the network message even though both
        // fields are filled.
        shadowOf(manager).setActiveNetworkInfo(null);
        login.findViewById(R.id.btn_guest_login).performClick();
        assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksInOrder() throws Exception {
        phelper.putDeviceToken("token");
        final GuestRegisterActivity register = Robolectric.buildActivity(GuestRegisterActivity.class).setup().get();
        // With every field empty, the username message comes first. Each later step fills one more
        // field to reach the next check: whether an email is given, its format, then the password.
        register.findViewById(R.id.btn_guest_register).performClick();
        assertEquals("Please Choose 6 char Username", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edt_guest_susername, "dee");
        register.findViewById(R.id.btn_guest_register).performClick();
        assertEquals("Please Enter Your Email", ShadowToast.getTextOfLatestToast());

        // "dee@mail" has no dot after the "@" and is refused as not valid.
        type(register, R.id.edt_guest_semail, "dee@mail");
        register.findViewById(R.id.btn_guest_register).performClick();
        assertEquals("Please Enter valid Email", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edt_guest_semail, "dee@mail.com");
        register.findViewById(R.id.btn_guest_register).performClick();
        assertEquals("Please Choose 6 char password", ShadowToast.getTextOfLatestToast());

        // The stored "dee" has a different email, so the clash on the username alone is what gets
        // refused.
        new WS().invokepost("user/registercustomer", "username=dee&email=d%40mail.com&password=first");
        type(register, R.id.edit_guest_spassword, "secret");
        register.findViewById(R.id.btn_guest_register).performClick();
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Error : Username already taken", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
