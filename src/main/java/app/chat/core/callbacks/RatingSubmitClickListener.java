/*
 * Submit button of the rate-us dialog on the video player: it closes the dialog, records that the
 * user has rated, then sends high ratings to the store page and thanks everyone else.
 */
package app.chat.core.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import app.lib.util.log.LogHelper;

// Rate-us dialog submit: a good rating goes on to the store listing. Once rated, the feed asks no more
// (it asks only while the rate-us state is >= -55555).
public class RatingSubmitClickListener implements View.OnClickListener {
    public final VideoPlayFullScreen screen;
    public final RatingBar ratingBar;
    public final AlertDialog dialog;

    public RatingSubmitClickListener(VideoPlayFullScreen screen, RatingBar ratingBar, AlertDialog dialog) {
        this.screen = screen;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        screen.rateUsShown = false;
        // Set for every rating, so a low score also ends the prompts, since -99999 is below
        // -55555.
        screen.session.setRateUsState(-99999);
        // Four stars or more (for example 4.5) opens the listing; 3.5 or less only shows a toast.
        if (ratingBar.getRating() >= 4) {
            try {
                // startActivity throws if no app can open the link; that is caught and logged, and
                // the dialog is already closed.
                screen.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + screen.getPackageName())));
            } catch (Exception e) {
                LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
            }
        } else {
            Toast.makeText(screen, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
        }
    }
}
