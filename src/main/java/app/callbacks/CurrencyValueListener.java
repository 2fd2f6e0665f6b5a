/*
 * Runs after the userCurrency/{uid} value has been read and writes the new balance and purchase
 * record back to that node. The progress dialog closes when the write finishes or when the read is
 * cancelled. The thank-you toast appears only after a successful write.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Models.SubscriptionModelClass;

import java.util.HashMap;
import java.util.Map;

import app.billing.Purchase;

// After a verified plan purchase: adds the plan's free gems to the user's currency in userCurrency/{uid} and records
// the plan, its price, order and period there.
public class CurrencyValueListener implements ValueEventListener {

    public final SubscriptionScreen screen;
    public final String productId;
    public final Purchase purchase;
    public final String price;

    public CurrencyValueListener(SubscriptionScreen screen, String productId, Purchase purchase, String price) {
        this.screen = screen;
        this.productId = productId;
        this.purchase = purchase;
        this.price = price;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing node counts as 0, and a stored value is read as any Number. For example, 40
        // stored plus a plan worth 100 gems writes 140.
        long amount = snapshot.exists() ? ((Number) snapshot.getValue()).longValue() : 0;
        // Every plan whose sku equals productId adds its gems, so two entries with the same sku
        // add twice. With no match nothing is added, but the purchase is still recorded.
        for (SubscriptionModelClass plan : screen.subscriptions) {
            if (plan.getItemSkuName().equals(productId)) {
                amount += plan.getFreeGemsAmount();
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("currencyAmount", amount);
        data.put("productId", productId);
        data.put("price", price);
        data.put("orderId", purchase.orderId);
        // Both times are read from the screen at write time, so the screen must set them before
        // this listener runs.
        data.put("purchaseStartTime", screen.purchaseStartTime);
        data.put("purchaseEndTime", screen.purchaseEndTime);
        // setValue replaces the whole node, so any other children under userCurrency/{uid} are
        // removed.
        FirebaseDatabase.getInstance().getReference().child("userCurrency").child(screen.session.getUserId())
                .setValue(data).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        screen.progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            Toast.makeText(screen, "Thanks for subscribing Us.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("CurrencyValueListener", "userCurrency read cancelled: " + error);
        screen.progressDialog.dismiss();
    }
}
