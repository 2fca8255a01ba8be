/*
 * Shows a web page in a ProgressWebView. The address comes from the intent extra keyed by TURNURL
 * when that is a non-empty http or https URL, and otherwise the stored default is used. Each load
 * opens a progress dialog that onPageFinished dismisses. Web links stay in the view, other schemes
 * go to external apps, and a file chooser's result reaches the page through the callback stored by
 * setUploadMessage.
 */
package com.evtatec.project.sj.bwnxs133;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShowWebActivity extends Activity{
	private ProgressWebView webView;

	/**
	 * This field is static, so a URL accepted from one launch stays the default for later launches
	 * that carry no valid extra.
	 */
	private static String URL = "http://sj.qq.com/";

	public static String TURNURL = "url";

	public ValueCallback mUploadMessage;
	
	ProgressDialog pd = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String turnUrl = getIntent().getStringExtra(ShowWebActivity.TURNURL);
		if (turnUrl!=null && !turnUrl.equals("") && isWebUrl(turnUrl)) {
			URL = turnUrl;
		}
		webView = (ProgressWebView)findViewById(R.id.webview_second);
		// findViewById must run before this call, because loadUrl skips loading while webView is
		// null.
		loadUrl(URL);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HelloWebViewClient());
	}

	private static boolean isWebUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	public void setUploadMessage(ValueCallback uploadMessage) {
		mUploadMessage = uploadMessage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 1 is handled, and only while a callback is waiting.
		if (requestCode != 1 || mUploadMessage == null) {
			return;
		}
		Uri result = intent == null || resultCode != RESULT_OK ? null
				: intent.getData();
		mUploadMessage.onReceiveValue(result);
		// Clearing the field means each stored callback receives at most one value.
		mUploadMessage = null;
	}

	@Override
	protected void onDestroy() {
		pd.dismiss();
		super.onDestroy();
	}

	/**
	 * The progress dialog is shown only when webView is set, and onPageFinished or onDestroy
	 * dismisses it.
	 */
	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
			pd = ProgressDialog.show(this, getResources().getString(R.string.app_name), "页面加载中...");
		}
	}
	
	private class HelloWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("", "url is ------------"+url);
			if (url.startsWith("http")||url.startsWith("https")) {
				view.loadUrl(url);
				view.loadUrl("javascript:test()");
				
			} else {
				// Non-web schemes are handed to other apps; when none handles one, the page stays.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				
			}
			// Returning true stops the WebView from loading the URL itself, since this method has
			// already handled it.
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			pd.dismiss();
		}
	}
}
