/*
 * Holds the views of one subscription plan card, each found by id once when the holder is created.
 * These are the offer heading, the plan layout and name, the price and its billing period, the
 * free gems and discount texts, and the subscribe button with its label.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

public class SubscriptionPlanViewHolder extends RecyclerView.ViewHolder {

    public TextView headingOfferText;
    public RelativeLayout planLayout;
    public TextView planType;
    public TextView subsAmount;
    public TextView subsAmountDuration;
    public TextView freeAmountGems;
    public TextView subscriptionDiscount;
    public RelativeLayout subsButton;
    public TextView subscribeButtonText;

    /**
     * Each cast assumes the layout has a view of exactly this type under the id. Another type
     * throws ClassCastException, and a missing id leaves the field null.
     */
    public SubscriptionPlanViewHolder(View itemView) {
        super(itemView);

        headingOfferText = (TextView) itemView.findViewById(R.id.heading_offer_text);
        planLayout = (RelativeLayout) itemView.findViewById(R.id.plan_layout);
        planType = (TextView) itemView.findViewById(R.id.plan_type);
        subsAmount = (TextView) itemView.findViewById(R.id.subs_amount);
        subsAmountDuration = (TextView) itemView.findViewById(R.id.subs_amount_duration);
        freeAmountGems = (TextView) itemView.findViewById(R.id.free_amount_gems);
        subscriptionDiscount = (TextView) itemView.findViewById(R.id.subscription_discount);
        subsButton = (RelativeLayout) itemView.findViewById(R.id.subs_btn);
        subscribeButtonText = (TextView) itemView.findViewById(R.id.subscribe_btn_text);

    }
}
