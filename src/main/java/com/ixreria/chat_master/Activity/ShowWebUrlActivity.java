/*
 * Shows a web page inside the app. onCreate reads the address and heading from the launching
 * intent, sets the heading as the title and loads the address in a WebView with JavaScript on. Its
 * client, a WebErrorToastClient built on the inner ProgressWebViewClient, shows the progress bar
 * while a page loads and hides it when the page finishes. The client also keeps followed links
 * inside the same WebView.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixreria.chat_master.R;

public class ShowWebUrlActivity extends AppCompatActivity{

    public String pageTitle,url,currentUrl;
   public ImageView goBackButton;
   public TextView titleText;
   public WebView webView;
   public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        goBackButton=findViewById(R.id.go_back);
        titleText=findViewById(R.id.title);
        webView=findViewById(R.id.load_web);
        progressBar = findViewById(R.id.loading_progress);
        url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");

        // The back arrow takes the same path as the system back key.
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        });


        titleText.setText(pageTitle);
        currentUrl=url;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebErrorToastClient(ShowWebUrlActivity.this, progressBar));
        webView.loadUrl(currentUrl);
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing ShowWebUrlActivity,
     * and a subclass declared elsewhere must supply one explicitly.
     */
    public class ProgressWebViewClient extends WebViewClient {
        public ProgressBar progressBar;

        public ProgressWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            this.progressBar.setVisibility(View.VISIBLE); //To show ProgressBar during page load
        }
        @Override
        public void onPageFinished(WebView view, String url) { //Notify the host application that a page has finished loading
            super.onPageFinished(view, url);
            Log.e("","page is loaded successfully");
            progressBar.setVisibility(View.GONE); //To hide ProgressBar whenever the page finishes loading
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            view.loadUrl(url);

            return true;
        }
    }
}
