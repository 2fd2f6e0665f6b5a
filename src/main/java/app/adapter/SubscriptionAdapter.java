/*
 * Lists subscription plans as cards, one card for each SubscriptionModelClass, all using a single
 * view type. Each bind fills the plan type, price, duration, discount and free-gems text from the
 * plan. It then styles the button according to whether the plan is already purchased. A purchased
 * plan shows "Active" and routes clicks to SubscribedToastClickListener. An unpurchased plan shows
 * "Subscribe" and routes clicks to SubscriptionClickListener with the plan and its position.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdUtils;
import app.chat.adapter.SubscribedToastClickListener;
import app.chat.adapter.SubscriptionClickListener;
import app.chat.adapter.SubscriptionPlanViewHolder;

import com.ixreria.chat_master.Models.SubscriptionModelClass;
import com.ixreria.chat_master.R;

import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SubscriptionModelClass> plans;
    public Activity activity;


    public SubscriptionAdapter(Activity activity, ArrayList<SubscriptionModelClass> planList) {

        this.plans = planList;
        this.activity = activity;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder ignores viewType and always
        // inflates the plan layout.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_subs_purchase_layout, parent, false);
        return new SubscriptionPlanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Always true given onCreateViewHolder; the check guards the cast below.
        if (holder instanceof SubscriptionPlanViewHolder) {
            SubscriptionPlanViewHolder viewHolder = (SubscriptionPlanViewHolder) holder;
            SubscriptionModelClass plan = plans.get(position);
            viewHolder.planType.setText(plan.getSubsPlantype());
            // Prefixing "" makes the price a String, so setText receives text. A bare int would go
            // to setText(int), which reads it as a string resource id.
            viewHolder.subsAmount.setText("" + plan.getActualPrice());
            viewHolder.subsAmountDuration.setText("/" + plan.getItemDuration());
            // The discount and the popular message are joined with nothing between them.
            viewHolder.headingOfferText.setText(plan.getDiscountPercentage() + "" + plan.getPopularMessage());
            viewHolder.subscriptionDiscount.setText(plan.getDiscountPercentage() + "");
            viewHolder.freeAmountGems.setText("Free " + plan.getFreeGemsAmount());
            // Both branches set the background, text color, padding, label and click listener, so
            // a recycled holder never keeps the look of the other state.
            if (plan.isItemPurchased()) {
                viewHolder.subsButton.setBackgroundResource(R.drawable.subs_background_rectangle);
                viewHolder.subscribeButtonText.setTextColor(activity.getResources().getColor(R.color.subs_rectangle_btn));
                viewHolder.subsButton.setPadding(IdUtils.dpToPx(IdUtils.dpToPx(4)), IdUtils.dpToPx(IdUtils.dpToPx(4)),
                        IdUtils.dpToPx(IdUtils.dpToPx(1)), IdUtils.dpToPx(IdUtils.dpToPx(1)));
                viewHolder.subscribeButtonText.setText("Active");
                viewHolder.itemView.setOnClickListener(new SubscribedToastClickListener(activity));
            } else {
                viewHolder.subsButton.setBackgroundResource(R.drawable.green_rectangle);
                viewHolder.subscribeButtonText.setTextColor(activity.getResources().getColor(R.color.white));
                viewHolder.subsButton.setPadding(IdUtils.dpToPx(IdUtils.dpToPx(6)), IdUtils.dpToPx(IdUtils.dpToPx(3)),
                        IdUtils.dpToPx(IdUtils.dpToPx(6)), IdUtils.dpToPx(IdUtils.dpToPx(3)));
                viewHolder.subscribeButtonText.setText("Subscribe");
                viewHolder.itemView.setOnClickListener(new SubscriptionClickListener(plan, activity, position));
            }
            Log.e("", "inside if view holder id called list size = " + plans.size());




        }
    }

    @Override
    public int getItemCount() {
        // A null plan list yields zero rows instead of throwing.
        return plans != null ? plans.size() : 0;
    }
}
