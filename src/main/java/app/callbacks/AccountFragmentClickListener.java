/*
 * Handles a tap on the account tab: it marks tab index 4 as selected, clears the activity's
 * home-screen flag and puts the account screen into the fragment container. It reuses the fragment
 * tagged "accountFrag" when the fragment manager already holds one and creates a new
 * ProfileFragment otherwise. Both branches push the transaction onto the back stack, so Back
 * returns to the previous screen.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.ui.ProfileFragment;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.R;

public class AccountFragmentClickListener implements View.OnClickListener{
    public final JavaMainActivity activity;
    public AccountFragmentClickListener(JavaMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // The lookup comes first so that an existing instance is put back in place rather than
        // replaced by a new one.
        Fragment activeFrag = activity.getSupportFragmentManager().findFragmentByTag("accountFrag");

        JavaMainActivity.selectTab(activity,4);

        activity.onHomeScreen = false;
        if(activeFrag!=null){
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            activity.fragmentTransaction.replace(R.id.fragment_container,activeFrag,"accountFrag");
            activity.fragmentTransaction.addToBackStack(null);
            activity.fragmentTransaction.commit();

        }else{
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            ProfileFragment profileFragment = new ProfileFragment();
            activity.fragmentTransaction.replace(R.id.fragment_container,profileFragment,"accountFrag");
            // The new-fragment branch names its back-stack entry "accountFrag", while the reuse
            // branch adds an unnamed entry.
            activity.fragmentTransaction.addToBackStack("accountFrag");
            activity.fragmentTransaction.commit();
        }
    }
}
