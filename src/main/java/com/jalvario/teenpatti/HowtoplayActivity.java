package com.jalvario.teenpatti;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalvario.teenpatti.utils.Const;

/**
 * Shows one page of the game's site, named by the extra "url" (about.php, contact.php,
 * policy.php), at the same host as the API.
 */
public class HowtoplayActivity extends FullScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenContentView(R.layout.activity_howtoplay);

		WebView webview = (WebView) findViewById(R.id.webview_howtoplay);
		webview.loadUrl(Const.HOST_URL + getIntent().getStringExtra("url"));
	}
}
