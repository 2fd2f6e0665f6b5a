/*
 * Forwards the Play Billing library's result and purchase list unchanged, a null list included, to
 * SubscriptionScreen.onPurchasesUpdated. The adapter keeps no state of its own.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ixreria.chat_master.Activity.SubscriptionScreen;

import java.util.List;

// Play Billing client purchase updates, handed to the subscription screen.
public class BillingUpdatesAdapter implements PurchasesUpdatedListener {

    public final SubscriptionScreen screen;

    public BillingUpdatesAdapter(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        screen.onPurchasesUpdated(billingResult, purchases);
    }
}
