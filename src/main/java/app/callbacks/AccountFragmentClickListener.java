package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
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

        Fragment activeFrag = activity.getSupportFragmentManager().findFragmentByTag("accountFrag");

        JavaMainActivity.selectTab(activity,4);

        activity.onHomeScreen = false;
        if(activeFrag!=null){
            FragmentManager frag = activity.fragmentManager;
            activity.fragmentTransaction = frag.beginTransaction();
            activity.fragmentTransaction.replace(R.id.fragment_container,activeFrag,"accountFrag");
            activity.fragmentTransaction.addToBackStack((String) null);
            activity.fragmentTransaction.commit();

        }else{
            FragmentManager frag = activity.fragmentManager;
            activity.fragmentTransaction = frag.beginTransaction();
            ProfileFragment profileFragment = new ProfileFragment();
            activity.fragmentTransaction.replace(R.id.fragment_container,profileFragment,"accountFrag");
            activity.fragmentTransaction.addToBackStack("accountFrag");
            activity.fragmentTransaction.commit();
        }
    }
}
