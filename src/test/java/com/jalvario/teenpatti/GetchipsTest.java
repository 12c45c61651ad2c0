/*
 * Drives the chip store under Robolectric: setUp stores 500 chips before building Getchips, and
 * each tap uses a row built fresh by the list's adapter, so the tags that Getchips' click listener
 * reads are present. One test checks the four listed packs and that a purchase under the default
 * billing leaves the chips alone. The other swaps in a billing stub that reports payment and
 * checks the new total.
 */
package com.jalvario.teenpatti;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

import billing.StoreBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetchipsTest {
    private PreferenceHelper phelper;
    private Getchips getchips;
    private ListView list;

    @Before
    public void setUp() {
        phelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        phelper.putChips("500");
        getchips = Robolectric.buildActivity(Getchips.class).setup().get();
        list = (ListView) getchips.findViewById(R.id.getchips_lst);
    }

    private void tap(int position) {
        // With no view to recycle, getView builds the row and sets the pack id and coins tags that
        // the listener reads.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    @Test
    public void listsThePacksAndAnUnpaidPurchaseLeavesTheChips() {
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10,000 Chips", ((TextView) row.findViewById(R.id.txt_itemchipscoin)).getText().toString());
        assertEquals("$0.99", ((TextView) row.findViewById(R.id.btn_chip_listing_chip1)).getText().toString());

        tap(0);
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals("500", phelper.getChips());
    }

    @Test
    public void aPaidPurchaseAddsThePacksCoins() {
        final String[] bought = new String[1];
        // Getchips reads this field when a row is tapped, so replacing it after setup is enough
        // for the stub to be used.
        getchips.billing = new StoreBilling() {
            @Override
            public void purchase(Activity activity, String productId, PurchaseListener listener) {
                bought[0] = productId;
                listener.onPurchaseFinished(productId, true);
            }
        };

        tap(1);
        assertEquals("chips_50000", bought[0]);
        // Position 1 is the 50,000 pack: the 500 stored chips plus 50000 from the name view's tag
        // give 50500.
        assertEquals("50500", phelper.getChips());
        assertEquals("50000 chips added", ShadowToast.getTextOfLatestToast());
    }
}
