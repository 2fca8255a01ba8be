/*
 * Adds a horizontal progress bar, three pixels high at the top-left corner, as a child of the
 * WebView. It also installs a chrome client that drives the bar and routes page file choosers to
 * the hosting ShowWebActivity. That activity must be the view's context, because getContext() is
 * cast to it.
 */
package com.evtatec.project.sj.bwnxs133;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top that follows the page's progress.
 */
public class ProgressWebView extends WebView {

	private ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The horizontal style is what makes setProgress draw a fill; the default style is an
		// indeterminate spinner.
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressbar);
		// A chrome client set on this view later replaces this one, and then the bar stops
		// updating.
		setWebChromeClient(new WebChromeClient());
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Only exactly 100 hides the bar; any other value, such as 40, shows it filled to 40.
			if (newProgress == 100) {
				progressbar.setVisibility(GONE);
			} else {
				progressbar.setVisibility(VISIBLE);
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * Hands ShowWebActivity the callback for the one picked file and starts the chooser with
		 * request code 1, which its onActivityResult answers.
		 */
		@Override
		public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			ShowWebActivity activity = (ShowWebActivity) getContext();
			activity.setUploadMessage(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri uri) {
					// A null Uri is passed on as a null array, not as an array holding null.
					filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
				}
			});
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			activity.startActivityForResult(Intent.createChooser(intent, null), 1);
			return true;
		}
	}
}
