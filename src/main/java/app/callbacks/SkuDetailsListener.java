package app.callbacks;

import android.util.Log;

import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Models.SubscriptionModelClass;

import java.util.List;

public class SkuDetailsListener implements c.b.a.a.m {

    public final SubscriptionScreen screen;

    public SkuDetailsListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    // Builds the plan list from the returned SKUs, then marks the plan that is already purchased.
    @Override
    public void a(c.b.a.a.h_2 billingResult, List<c.b.a.a.l> skuDetailsList) {

        Log.e("", " size = " + skuDetailsList.size());
        String TAG = "sku list size " + skuDetailsList.size();
        if (billingResult.a == 0) {
            for (c.b.a.a.l skuDetails : skuDetailsList) {
                skuDetails.b();
                String plan_type = "Subscribe " + skuDetails.a();
                if (!skuDetailsList.contains(skuDetails.b())) {
                    if (skuDetails.b().equalsIgnoreCase("sub_1")) {
                        plan_type = plan_type.concat("99");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.b(), "1", "", "Weekly", plan_type, false, skuDetails.a(), 17, "Beginner", 120, 300));
                    }

                    if (skuDetails.b().equalsIgnoreCase("sub_2")) {
                        plan_type = plan_type.concat("299");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.b(), "1", "Month", "Monthly", plan_type, false, skuDetails.a(), 21, "Fresh Start", 380, 1500));
                    }

                    if (skuDetails.b().equalsIgnoreCase("sub_3")) {
                        plan_type = plan_type.concat("699");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.b(), "6", "6 Month", "Half-Yearly", plan_type, false, skuDetails.a(), 37, "Most Popular", 1096, 8000));
                    }


                    if (skuDetails.b().equalsIgnoreCase("sub_4")) {
                        plan_type = plan_type.concat("999");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.b(), "1", "Year", "Yearly", plan_type, false, skuDetails.a(), 47, "Best Value", 1900, 20000));
                    }

                }
            }
        }
        Log.e("", " this is list size " + screen.subscriptions.size());
        if (screen.subscriptions.size() == 4) {
            if (screen.purchasedSku.equals("sub_1")) {
                screen.subscriptions.get(0).setItemPurchased(true);
                screen.subscriptions.get(0).setSubsPlantype("Success!! You have weekly subscribed");
            } else if (screen.purchasedSku.equals("sub_2")) {
                screen.subscriptions.get(1).setItemPurchased(true);
                screen.subscriptions.get(1).setSubsPlantype("Success!! You have monthly subscribed");
            } else if (screen.purchasedSku.equals("sub_3")) {
                screen.subscriptions.get(2).setItemPurchased(true);
                screen.subscriptions.get(2).setSubsPlantype("Success!! You have half yearly subscribed");
            } else if (screen.purchasedSku.equals("sub_4")) {
                screen.subscriptions.get(3).setItemPurchased(true);
                screen.subscriptions.get(3).setSubsPlantype("Success!! You have yearly subscribed");
            }
        }

        screen.subscriptionAdapter.notifyDataSetChanged();

    }
}
