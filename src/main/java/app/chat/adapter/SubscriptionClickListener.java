/*
 * Starts a subscription purchase when a plan row is tapped on SubscriptionScreen. It writes the
 * chosen SKU into the screen's fields and builds the list of SKUs being replaced. It then shows
 * the progress dialog and launches the purchase flow through the screen's billing helper and
 * purchase listener.
 */
package app.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.billing.BillingException;

import app.lib.util.log.LogHelper;

import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Models.SubscriptionModelClass;

import java.util.ArrayList;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int position;
    public final SubscriptionModelClass plan;


    public SubscriptionClickListener(SubscriptionModelClass plan, Activity activity, int i) {
        this.plan = plan;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Owned plans, or any other activity type, make the tap do nothing.
        if (!plan.isItemPurchased()) {
            if (activity instanceof SubscriptionScreen) {
                SubscriptionScreen s = (SubscriptionScreen) activity;
                SubscriptionModelClass smc = plan;
                s.selectedSku = smc.getItemSkuName();
                // A plan with no SKU name falls back to the screen's skuOne.
                if (TextUtils.isEmpty(s.selectedSku)) {
                    s.selectedSku = s.skuOne;
                }
                Log.e("", LogHelper.newBuilder("").append(s.selectedSku).toString());
                Log.e("", "" + s.purchasedSku);
                // the currently owned subscription is handed over so it can be replaced
                ArrayList oldSkus = null;
                // Example: owned "a" and chosen "b" give a list holding "a"; owned "b", or nothing
                // owned, passes null.
                if (!(TextUtils.isEmpty(s.purchasedSku) || s.purchasedSku.equals(s.selectedSku))) {
                    oldSkus = new ArrayList();
                    oldSkus.add(s.purchasedSku);
                }
                try {
                    s.progressDialog.show();
                    s.iabHelper.launchPurchaseFlow(s, s.selectedSku, "", oldSkus, 10001, s.purchaseListener, "");
                } catch (BillingException e) {
                    s.showErrorDialog("");
                }
                // All three fields are cleared after every attempt, whether the launch returned or
                // threw.
                s.selectedSku = "";
                s.skuOne = "";
                s.skuTwo = "";
            }
        }
    }
}
