/*
 * Turns the billing library's SKU details into subscription plan rows on the subscription screen
 * and then refreshes its adapter. Each of the SKU ids sub_1 to sub_4 adds one row holding fixed
 * labels and numbers next to the store price. When exactly four rows exist, the row for the
 * screen's purchasedSku is marked as bought and given a success label.
 */
package app.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Models.SubscriptionModelClass;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {

    public final SubscriptionScreen screen;

    public SkuDetailsListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    // Builds the plan list from the returned SKUs, then marks the plan that is already purchased.
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        Log.e("", " size = " + skuDetailsList.size());
        String TAG = "sku list size " + skuDetailsList.size();
        // Response code 0 is the billing library's OK; any other code adds no rows.
        if (billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetails : skuDetailsList) {
                skuDetails.getSku();
                // The label starts as "Subscribe " plus the store's formatted price, and each
                // matching branch appends its own fixed suffix.
                String plan_type = "Subscribe " + skuDetails.getPrice();
                if (!skuDetailsList.contains(skuDetails.getSku())) {
                    // SKU ids are compared ignoring case, and an id other than these four adds no
                    // row. Rows are appended in the order the SKUs arrive.
                    if (skuDetails.getSku().equalsIgnoreCase("sub_1")) {
                        plan_type = plan_type.concat("99");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.getSku(), "1", "", "Weekly", plan_type, false, skuDetails.getPrice(), 17, "Beginner", 120, 300));
                    }

                    if (skuDetails.getSku().equalsIgnoreCase("sub_2")) {
                        plan_type = plan_type.concat("299");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.getSku(), "1", "Month", "Monthly", plan_type, false, skuDetails.getPrice(), 21, "Fresh Start", 380, 1500));
                    }

                    if (skuDetails.getSku().equalsIgnoreCase("sub_3")) {
                        plan_type = plan_type.concat("699");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.getSku(), "6", "6 Month", "Half-Yearly", plan_type, false, skuDetails.getPrice(), 37, "Most Popular", 1096, 8000));
                    }


                    if (skuDetails.getSku().equalsIgnoreCase("sub_4")) {
                        plan_type = plan_type.concat("999");
                        screen.subscriptions.add(new SubscriptionModelClass(skuDetails.getSku(), "1", "Year", "Yearly", plan_type, false, skuDetails.getPrice(), 47, "Best Value", 1900, 20000));
                    }

                }
            }
        }
        Log.e("", " this is list size " + screen.subscriptions.size());
        // The purchase mark is applied only when all four plans are present, with rows 0 to 3
        // marked for sub_1 to sub_4 in turn; with fewer rows nothing is marked.
        if (screen.subscriptions.size() == 4) {
            // purchasedSku is compared exactly, unlike the case-insensitive check above, and a
            // value matching none of the four leaves every row unmarked.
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

        // This runs on every response, error codes included, so the list redraws with whatever
        // rows exist.
        screen.subscriptionAdapter.notifyDataSetChanged();

    }
}
