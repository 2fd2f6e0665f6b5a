/*
 * On tap, builds a plain-text ACTION_SEND intent that carries a subject and a message ending in
 * the app's store link, and shows it through a chooser.
 */
package app.chat.core.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat.adapter.VideoBannerViewHolder;
import app.lib.util.log.LogHelper;

// The share button of a video, in the list and on the video page: shares the app's store link.
public class VideoShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public VideoShareClickListener(VideoBannerViewHolder holder, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The link is built from getPackageName, so it follows the installed package;
            // concatenating with an empty string turns the Uri into a String.
            String appLink = "" + Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Enjoy chatting with hot girls live");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found awesome app to chat with hot " +
                    "and beautiful girls, live video chat and funny videos.\n hit the below link to know more " + appLink);
            // createChooser makes the system ask for a target each time; any exception is caught
            // and logged.
            activity.startActivity(Intent.createChooser(sendIntent, "Share with..."));
        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
        }
    }
}
