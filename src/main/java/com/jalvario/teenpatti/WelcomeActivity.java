package com.jalvario.teenpatti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.jalvario.teenpatti.utils.PreferenceHelper;

/**
 * The lobby every sign-in lands on. It shows the stored player and opens the private tables and
 * the settings.
 */
public class WelcomeActivity extends FullScreenActivity {
	PreferenceHelper phelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenContentView(R.layout.activity_welcome);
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
	}
}
