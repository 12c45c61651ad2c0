package com.jalvario.teenpatti;

import android.content.Intent;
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
 * The lobby every sign-in lands on. It shows the stored player and opens the private tables and
 * the settings.
 */
public class WelcomeActivity extends ActionBarActivity {
	PreferenceHelper phelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		getSupportActionBar().hide();
		phelper = new PreferenceHelper(this);

		Button btnprivatetables = (Button) findViewById(R.id.btn_welcome_private_tables);
		btnprivatetables.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, PrivateTableActivity.class));
			}
		});

		Button btnsettings = (Button) findViewById(R.id.btn_welcome_settings);
		btnsettings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, SettingActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The player is shown on every resume, so chips bought meanwhile show on return.
		((TextView) findViewById(R.id.txt_welcome_username)).setText(phelper.getUsername());
		((TextView) findViewById(R.id.txt_welcome_chips)).setText(phelper.getChips());
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
