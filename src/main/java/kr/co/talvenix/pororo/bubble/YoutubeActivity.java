/*
 * Shows a web page inside the app: it enables JavaScript on the layout's WebView and loads the
 * starting intent's "URL" extra.
 */
package kr.co.talvenix.pororo.bubble;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YoutubeActivity extends Activity
{
	/**
	 * MainActivity.CallAndroid_U에서 넘겨준 "URL"을 화면 안에서 연다.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtubelayout);
		WebView youtubeView = findViewById(R.id.youtube_view);
		youtubeView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links load inside this WebView rather than in an outside
		// browser.
		youtubeView.setWebViewClient(new WebViewClient());
		youtubeView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
