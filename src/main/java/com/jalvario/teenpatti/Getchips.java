package com.jalvario.teenpatti;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.jalvario.teenpatti.adapter.GetChipsAdapter;
import com.jalvario.teenpatti.models.Chips;
import com.jalvario.teenpatti.utils.Common;
import com.jalvario.teenpatti.utils.PreferenceHelper;

import java.util.ArrayList;

import billing.StoreBilling;

/**
 * Lists the chip packs for sale. A tap buys that pack through the store's billing; a paid
 * purchase adds the pack's coins to the stored chips.
 */
public class Getchips extends FullScreenActivity {
	StoreBilling billing = new StoreBilling();
	PreferenceHelper phelper;

	/**
	 * One row per pack: id, name, coins, price.
	 */
	private String[][] packs = {
			{ "chips_10000", "10,000 Chips", "10000", "$0.99" },
			{ "chips_50000", "50,000 Chips", "50000", "$3.99" },
			{ "chips_200000", "200,000 Chips", "200000", "$9.99" },
			{ "chips_1000000", "1,000,000 Chips", "1000000", "$29.99" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenContentView(R.layout.activity_getchips);
		phelper = new PreferenceHelper(this);

		ArrayList<Chips> lst = new ArrayList<Chips>();
		for (String[] pack : packs) {
			lst.add(new Chips(pack[0], pack[1], pack[2], pack[3]));
		}
		ListView chipslst = (ListView) findViewById(R.id.getchips_lst);
		chipslst.setAdapter(new GetChipsAdapter(this, lst));
		chipslst.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter keeps the pack id on the row's tag and its coins on the name view's tag.
				String packid = (String) view.getTag();
				final int coins = Integer.parseInt((String) view.findViewById(R.id.txt_itemchipscoin).getTag());
				billing.purchase(Getchips.this, packid, new StoreBilling.PurchaseListener() {
					@Override
					public void onPurchaseFinished(String productId, boolean paid) {
						if (paid) {
							phelper.putChips(String.valueOf(Integer.parseInt(phelper.getChips()) + coins));
							Common.showToastMessage(Getchips.this, getString(R.string.purchase_paid, coins));
						} else {
							Common.showToastMessage(Getchips.this, getString(R.string.purchase_unpaid));
						}
					}
				});
			}
		});
	}
}
