package com.jalvario.teenpatti;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

/**
 * The table chosen from the private tables: it shows the table's boot amount, given in the extra
 * "tableamount", with the player's name and chips.
 */
public class GameActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getSupportActionBar().hide();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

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
