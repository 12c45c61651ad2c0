/*
 * Tests SettingActivity against the stored preferences. The account label follows how the player
 * signed in, and each switch writes its own setting at once and shows it on the next build. Logout
 * empties the preferences and returns home, and the three info labels open HowtoplayActivity on
 * their pages.
 */
package com.jalvario.teenpatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.Const;
import com.jalvario.teenpatti.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private PreferenceHelper phelper;

    @Before
    public void setUp() {
        phelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds a fresh screen, so values stored since the last build are read again.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String accountShown(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.txt_setting_accountshow)).getText().toString();
    }

    @Test
    public void facebookAccountIsShownOnlyForFacebookSignIns() {
        phelper.putLoginBy("manual");
        // A "manual" sign-in shows the guest label; storing "fb" and building again shows the
        // Facebook one.
        assertEquals("GUEST ACCOUNT", accountShown(settings()));
        phelper.putLoginBy("fb");
        assertEquals("FACEBOOK ACCOUNT", accountShown(settings()));
    }

    @Test
    public void eachSwitchKeepsItsChoice() {
        int[] ids = { R.id.switch_setting_gamesound, R.id.switch_setting_gamevibration,
                R.id.switch_setting_pushnotifications };
        SettingActivity settings = settings();
        for (int id : ids) {
            Switch toggle = (Switch) settings.findViewById(id);
            // With nothing stored yet, each switch starts checked.
            assertTrue(toggle.isChecked());
            toggle.setChecked(false);
        }
        // Unchecking each switch was enough to store the choice; no pause or save step runs in
        // between.
        assertFalse(phelper.getSound());
        assertFalse(phelper.getVibration());
        assertFalse(phelper.getNotification());

        settings = settings();
        for (int id : ids) {
            assertFalse(((Switch) settings.findViewById(id)).isChecked());
        }
        ((Switch) settings.findViewById(R.id.switch_setting_gamevibration)).setChecked(true);
        assertTrue(phelper.getVibration());
        assertFalse(phelper.getSound());
    }

    @Test
    public void logoutClearsThePreferencesAndGoesHome() {
        phelper.putLoginStatus(true);
        phelper.putUsername("ann");
        SettingActivity settings = settings();
        settings.findViewById(R.id.btn_setting_logout).performClick();

        assertFalse(phelper.getLoginStatus());
        // After logout, the stored name reads back as "unknown".
        assertEquals("unknown", phelper.getUsername());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void infoLabelsOpenTheirPages() {
        SettingActivity settings = settings();
        int[] labels = { R.id.lbl_about_game, R.id.lbl_about_help, R.id.lbl_about_policy };
        String[] pages = { "about.php", "contact.php", "policy.php" };
        for (int i = 0; i < labels.length; i++) {
            settings.findViewById(labels[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees the intent
            // its own click started.
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(HowtoplayActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("url"));

            // The started intent is fed to HowtoplayActivity, which loads Const.HOST_URL plus the
            // "url" extra. For example, the third label loads HOST_URL + "policy.php".
            HowtoplayActivity howtoplay = Robolectric.buildActivity(HowtoplayActivity.class, page).setup().get();
            WebView webview = (WebView) howtoplay.findViewById(R.id.webview_howtoplay);
            assertEquals(Const.HOST_URL + pages[i], shadowOf(webview).getLastLoadedUrl());
        }
    }
}
