package com.jalvario.teenpatti;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

/**
 * The table chosen from the private tables: it shows the table's boot amount, given in the extra
 * "tableamount", with the player's name and chips.
 */
public class GameActivity extends FullScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenContentView(R.layout.activity_game);

		PreferenceHelper phelper = new PreferenceHelper(this);
		String tableamount = getIntent().getStringExtra("tableamount");
		((TextView) findViewById(R.id.txt_game_boot_amount)).setText(getString(R.string.boot_amount, tableamount));
		((TextView) findViewById(R.id.txt_game_username)).setText(phelper.getUsername());
		((TextView) findViewById(R.id.txt_game_chips)).setText(phelper.getChips());

		Button btnback = (Button) findViewById(R.id.btn_game_back);
		btnback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
