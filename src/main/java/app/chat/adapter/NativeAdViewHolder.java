/*
 * Holds a list row that hosts a native ad. Only the FrameLayout container is looked up, and the
 * context field is not set by the constructor.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public FrameLayout adHolder;

    public NativeAdViewHolder(View itemView) {
        super(itemView);


        adHolder = (FrameLayout) itemView.findViewById(R.id.native_ad_holder);

    }

}
