/*
 * Checks ShowWebActivity and its ProgressWebView through the clients that Robolectric's shadow
 * WebView records. It covers the home load with its dialog, the progress bar, the url extra, link
 * routing and the file chooser. Every test starts from Launcher.launch, so the url-extra test must
 * leave the home page loaded for the tests that follow.
 */
package com.evtatec.project.sj.bwnxs133;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowWebActivityTest {

	private static final String HOME = "http://sj.qq.com/";

	/**
	 * Written by the page callback in the chooser test; each step there presets it or checks it
	 * after a result.
	 */
	private Uri[] chosen;

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webview_second);
	}

	@Test
	public void launcherLoadsHomeWithDialogUntilPageFinishes() throws Exception {
		Activity activity = Launcher.launch(null);
		WebView webView = webView(activity);
		assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());

		// ProgressWebView adds the bar as its only child in its constructor, so it is child 0.
		ProgressBar bar = (ProgressBar) webView.getChildAt(0);
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		chrome.onProgressChanged(webView, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		chrome.onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// Robolectric loads no page, so the test calls onPageFinished itself, and that call is
		// what dismisses the dialog.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, HOME);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void urlExtraOfWebSchemeInAnyCaseReplacesPageOthersKeepIt() throws Exception {
		// Upper-case HTTPS still counts as a web scheme and is loaded. An empty extra and an ftp
		// url leave the page unchanged, so both launches still show this page.
		String page = "HTTPS://example.com/a";
		assertEquals(page, shadowOf(webView(Launcher.launch(page))).getLastLoadedUrl());
		assertEquals(page, shadowOf(webView(Launcher.launch(""))).getLastLoadedUrl());
		assertEquals(page, shadowOf(webView(Launcher.launch("ftp://example.com/f"))).getLastLoadedUrl());
		// The page is kept for later launches: go back home for the other tests.
		assertEquals(HOME, shadowOf(webView(Launcher.launch(HOME))).getLastLoadedUrl());
	}

	@Test
	public void webLinksLoadInPlaceThenTestOtherSchemesGoToOtherApps() throws Exception {
		Activity activity = Launcher.launch(null);
		WebView webView = webView(activity);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		List<String> loaded = new ArrayList<>();
		// Because this loadUrl only records, the test sees each url the client loads into the view
		// it is given: the link first, then javascript:test().
		WebView view = new WebView(activity) {
			@Override
			public void loadUrl(String url) {
				loaded.add(url);
			}
		};
		assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/next"));
		assertEquals(Arrays.asList("https://example.com/next", "javascript:test()"), loaded);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A non-web scheme also returns true, but it leaves as an ACTION_VIEW intent with the url
		// as its data.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("tel:12345"), intent.getData());

		// A scheme that no app handles keeps the page.
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checkActivities on, starting an intent that nothing resolves throws, so a true
		// result shows the client survives the missing handler.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
	}

	@Test
	public void fileChooserAsksWithCodeOneAndDeliversPickedUriElseNull() throws Exception {
		Activity activity = Launcher.launch(null);
		WebView webView = webView(activity);
		ValueCallback<Uri[]> page = value -> chosen = value;
		Uri file = Uri.parse("content://files/1");
		Intent picked = new Intent().setData(file);

		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		// The started intent is the chooser wrapper, and the GET_CONTENT request sits inside it as
		// EXTRA_INTENT.
		Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		// receiveResult reaches the activity's onActivityResult, which calls the stored callback
		// with the picked Uri; ProgressWebView wraps that Uri into a one-element array.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
		assertArrayEquals(new Uri[] { file }, chosen);

		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);
		// The second request reuses the first request's intent, and a cancelled result yields null
		// even though picked carries a Uri.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, picked);
		assertNull(chosen);

		// Presetting chosen to non-null lets the null check below prove that the callback ran with
		// null for an OK result that has no data.
		chosen = new Uri[] { file };
		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, page, null);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertNull(chosen);
	}
}
