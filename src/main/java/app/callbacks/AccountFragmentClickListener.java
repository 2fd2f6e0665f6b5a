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

        Fragment activeFrag = activity.getSupportFragmentManager().a("accountFrag");

        JavaMainActivity.selectTab(activity,4);

        activity.onHomeScreen = false;
        if(activeFrag!=null){
            b.m.a.j frag = ((b.m.a.j) activity.fragmentManager);
            activity.fragmentTransaction = new b.m.a.a_2(frag);
            activity.fragmentTransaction.a(R.id.fragment_container,activeFrag,"accountFrag");
            activity.fragmentTransaction.a((String) null);
            activity.fragmentTransaction.a();

        }else{
            b.m.a.j frag = ((b.m.a.j) activity.fragmentManager);
            activity.fragmentTransaction = new b.m.a.a_2(frag);
            ProfileFragment profileFragment = new ProfileFragment();
            activity.fragmentTransaction.a(R.id.fragment_container,profileFragment,"accountFrag");
            activity.fragmentTransaction.a("accountFrag");
            activity.fragmentTransaction.a();
        }
    }
}
