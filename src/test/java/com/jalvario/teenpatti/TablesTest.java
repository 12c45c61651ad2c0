/*
 * Follows the player from the lobby through the private tables to a table. setUp stores the player
 * "ann" with 3000 chips, and each screen must show them. A row's click must open GameActivity with
 * that table's boot. Joining must be refused when chips are too few, the name is empty or there is
 * no network.
 */
package com.jalvario.teenpatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    private PreferenceHelper phelper;

    @Before
    public void setUp() {
        phelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        phelper.putUsername("ann");
        phelper.putChips("3000");
    }

    /**
     * Reads a TextView's text under the given parent, which is either a whole screen's decor view
     * or one list row.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(PrivateTableActivity tables, int position) {
        ListView list = (ListView) tables.findViewById(R.id.private_tables_lst);
        // With no view to recycle, the adapter builds the row fresh, so its texts and click
        // handling are the ones set for that position.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Takes the next started intent, which consumes it, checks which screen it opens and returns
     * it for further checks.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void lobbyShowsThePlayerAndOpensTablesAndSettings() {
        WelcomeActivity lobby = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View screen = lobby.getWindow().getDecorView();
        assertEquals("ann", text(screen, R.id.txt_welcome_username));
        assertEquals("3000", text(screen, R.id.txt_welcome_chips));

        lobby.findViewById(R.id.btn_welcome_private_tables).performClick();
        next(lobby, PrivateTableActivity.class);
        lobby.findViewById(R.id.btn_welcome_settings).performClick();
        next(lobby, SettingActivity.class);
    }

    @Test
    public void privateTablesListSixteenTablesWithThePlayer() {
        PrivateTableActivity tables = Robolectric.buildActivity(PrivateTableActivity.class).setup().get();
        View screen = tables.getWindow().getDecorView();
        assertEquals("ann", text(screen, R.id.txt_private_table_username));
        assertEquals("3000", text(screen, R.id.txt_private_table_chips));

        ListView list = (ListView) tables.findViewById(R.id.private_tables_lst);
        assertEquals(16, list.getAdapter().getCount());
        View first = row(tables, 0);
        // The third text is 128 times the boot in both rows checked: 2 × 128 = 256 and 40000 × 128
        // = 5120000.
        assertEquals("PT1", text(first, R.id.txt_private_table_id));
        assertEquals("2", text(first, R.id.txt_private_table_boot_amount));
        assertEquals("256", text(first, R.id.txt_private_table_name));
        View last = row(tables, 15);
        assertEquals("PT16", text(last, R.id.txt_private_table_id));
        assertEquals("40000", text(last, R.id.txt_private_table_boot_amount));
        assertEquals("5120000", text(last, R.id.txt_private_table_name));

        tables.findViewById(R.id.txt_private_table_buychips).performClick();
        next(tables, Getchips.class);
        tables.findViewById(R.id.fav_table_back).performClick();
        assertTrue(tables.isFinishing());
    }

    @Test
    public void joiningATableOpensItsScreen() {
        PrivateTableActivity tables = Robolectric.buildActivity(PrivateTableActivity.class).setup().get();
        // The click is performed on the row view itself, not through the list's item click, so
        // joining is handled by a listener on the row.
        row(tables, 10).performClick();

        Intent intent = next(tables, GameActivity.class);
        // The table at position 10 has a boot of 2000, passed on as a string extra.
        assertEquals("2000", intent.getStringExtra("tableamount"));

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        View screen = game.getWindow().getDecorView();
        // GameActivity puts the extra into its boot_amount string, and the name and chips come
        // from the stored player.
        assertEquals("Boot amount: 2000", text(screen, R.id.txt_game_boot_amount));
        assertEquals("ann", text(screen, R.id.txt_game_username));
        assertEquals("3000", text(screen, R.id.txt_game_chips));
        game.findViewById(R.id.btn_game_back).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void joiningIsRefusedWithoutChipsSessionOrNetwork() {
        PrivateTableActivity tables = Robolectric.buildActivity(PrivateTableActivity.class).setup().get();

        // The chips must be above the boot: 2000 chips can't join a 2000 table.
        phelper.putChips("2000");
        row(tables, 10).performClick();
        assertEquals("You don't have chips to play on this table", ShadowToast.getTextOfLatestToast());

        phelper.putUsername("");
        // Row 0's boot of 2 is below the 2000 chips, so the chips check passes and the empty name
        // is what causes the refusal.
        row(tables, 0).performClick();
        assertEquals("Your Session Expired!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) tables.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // The name is still empty, yet the network message is the latest toast, so with no network
        // that refusal is the one shown.
        row(tables, 0).performClick();
        assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks started a screen.
        assertNull(shadowOf(tables).getNextStartedActivity());
    }
}
