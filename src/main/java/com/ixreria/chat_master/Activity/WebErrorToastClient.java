/*
 * Web client for ShowWebUrlActivity that keeps the parent's progress-bar and link handling and
 * adds a short error toast.
 */
package com.ixreria.chat_master.Activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebErrorToastClient extends ShowWebUrlActivity.ProgressWebViewClient {
    public WebErrorToastClient(ShowWebUrlActivity containerActivity, ProgressBar progressBar) {
        // The inner superclass needs its enclosing activity, hence this qualified super call.
        containerActivity.super(progressBar);
        this.owner=containerActivity;
    }

    public final ShowWebUrlActivity owner;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(owner, description, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards the newer callback to the older one, so every failing request gets the same toast.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // Redirect to deprecated method, so you can use it in all SDK versions
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
    }
}
