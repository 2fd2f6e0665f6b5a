/*
 * Shows one subscription slide: an image resource and an info text, passed through fragment
 * arguments, over a sunrays image that spins without stopping. The two-argument constructor stores
 * the values in the arguments. onCreateView always reads them back from the arguments rather than
 * the fields, so arguments must be set before the view is created.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixreria.chat_master.R;

public class SubscriptionItemFragment extends Fragment {

    public String info;
    public int image;

    // the system makes the fragment again with this one (rotation, restore): the values come back from the arguments
    public SubscriptionItemFragment() {
    }

    public SubscriptionItemFragment(int image, String info) {
        this.info = info;
        this.image = image;
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putString("info", info);
        setArguments(args);
    }

    public ImageView imageView, sunraysView;
    public TextView textView;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subs_items_fragment, null);
        progressBar = view.findViewById(R.id.progress_bar);
        imageView = view.findViewById(R.id.image);
        textView = view.findViewById(R.id.info_text);
        sunraysView = view.findViewById(R.id.sunrays);

        // A pivot of 0.5 by 0.5 relative to the view turns it around its center, and a full 360
        // degrees every 10000 ms, linear and repeating without end, gives a steady spin.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        sunraysView.setAnimation(rotateAnimation);

        // The fields are overwritten from the arguments here, so values set only on the fields are
        // ignored.
        image = getArguments().getInt("image");
        info = getArguments().getString("info");
        imageView.setImageResource(image);
        textView.setText(info);

        return view;
    }
}
