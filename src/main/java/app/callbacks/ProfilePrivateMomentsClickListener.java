/*
 * Puts a profile's private moments behind a cost of 10 gems held in profileView.gemWallet. With
 * fewer gems it fills in the cost and balance texts and fades in the subscription layout. With
 * enough, it takes 10 gems and opens ShowPrivateMoments for the viewed user.
 */
package app.callbacks;

import static app.lib.util.log.LogHelper.newBuilder;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixreria.chat_master.Activity.ShowPrivateMoments;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.R;

public class ProfilePrivateMomentsClickListener implements View.OnClickListener {

    public final UserProfileView profileView;

    public ProfilePrivateMomentsClickListener(UserProfileView profileView){
        this.profileView = profileView;
    }


    @Override
    public void onClick(View v) {

        // Exactly 10 gems is enough, since 10 < 10 is false; the else branch then leaves a balance
        // of 0.
        if(profileView.gemWallet.getGems()<10){
            profileView.privateContentCost.setText("You Need 10 ");
            profileView.currentlyOwnGem.setText(newBuilder("Currently you have ")
                    .append(profileView.gemWallet.getGems())
                    .append(" ").toString());
            View coinView = profileView.subscriptionLayout;
            // Fade the subscription layout in
            Animation animation = AnimationUtils.loadAnimation(profileView, R.anim.fade_in_anim);
            // Resetting the animation and clearing the view's current one lets the fade start over
            // from the beginning on repeated taps.
            animation.reset();
            coinView.setVisibility(View.VISIBLE);
            coinView.clearAnimation();
            coinView.startAnimation(animation);
        }else{
            // The gems are taken before the next screen is started, and the balance is written
            // straight back into the same wallet.
            profileView.gemWallet.setGems(profileView.gemWallet.getGems()-10);
            Intent intent = new Intent(profileView, ShowPrivateMoments.class);
            // The viewed user's data and a true is_full_data flag travel to ShowPrivateMoments as
            // extras under these keys.
            intent.putExtra("usr_prof_data", profileView.userData);
            intent.putExtra("is_full_data", true);
            profileView.startActivity(intent);
        }
    }
}
