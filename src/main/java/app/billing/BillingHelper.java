/*
 * Calls the Play Store billing service through a raw binder, writing each AIDL call by hand in
 * transact and call. IabServiceConnection supplies the binder and sets setupDone, after which
 * queryInventory, queryInventoryAsync and launchPurchaseFlow can issue calls. ensureReady and
 * checkSetupDone guard these operations. The synchronized asyncInProgress flag refuses a second
 * async operation while one is running. dispose unbinds the service and clears the shared state,
 * and from then on every call that passes through ensureReady throws.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import b.w.t;

// The app's helper for the Play Store's in-app billing service (version 3, bound through
// com.android.vending.billing.InAppBillingService.BIND). SubscriptionScreen binds it and handles the purchase result;
// without the Play Store the binding fails and the setup reports billing unavailable.
public class BillingHelper {
    public Context context;
    /**
     * Base64 public key that queryInventory hands to t.a together with each purchase's data and
     * signature.
     */
    public String signatureBase64;
    public boolean debugLog = false;
    public String logTag = "BillingHelper";
    /**
     * Set to true only by IabServiceConnection after isBillingSupported answers 0, and cleared
     * again by dispose.
     */
    public boolean setupDone = false;
    public boolean disposed = false;
    public boolean asyncInProgress = false;
    public ServiceConnection serviceConnection;
    /**
     * Raw binder of the billing service that transact writes to; set on connect and nulled on
     * disconnect or dispose.
     */
    public IBinder service;
    /**
     * launchPurchaseFlow saves requestCode, purchaseListener and purchasingItemType just before
     * the buy screen starts, so whoever handles the activity result can match it to this purchase.
     */
    public int requestCode;
    public PurchaseFinishedListener purchaseListener;
    public String purchasingItemType;

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public BillingHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    public void ensureReady() {
        if (disposed) {
            throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): billing helper is not set up.");
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Claims the single async slot, and any claim made before flagEndAsync throws BillingException
     * -1008. Being synchronized, the test and the set happen as one step across threads.
     */
    synchronized void flagStartAsync(String operation) throws BillingException {
        if (asyncInProgress) {
            throw new BillingException(-1008, "Can't start async operation (" + operation + ") because another async operation is in progress.");
        }
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public synchronized void flagEndAsync() {
        asyncInProgress = false;
    }

    public void logDebug(String msg) {
        if (debugLog) Log.d(logTag, msg);
    }

    public void logError(String msg) {
        Log.e(logTag, "In-app billing error: " + msg);
    }

    /**
     * Codes at or below -1000 index the helper table by -1000 - code. For example, -1003 gives
     * index 3, "-1003:Purchase signature verification failed", while -1009 gives index 9, past the
     * nine entries, and so returns "-1009:Unknown billing helper error". Codes 0 to 8 index the
     * service table, and anything else, such as 9 or -5, returns "9:Unknown" or "-5:Unknown".
     */
    public static String getResponseDesc(int code) {
        String[] service = "0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned".split("/");
        String[] helper = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:Purchase signature verification failed"
                + "/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
        if (code <= -1000) {
            return -1000 - code < helper.length ? helper[-1000 - code] : code + ":Unknown billing helper error";
        }
        return code >= 0 && code < service.length ? service[code] : code + ":Unknown";
    }

    /**
     * The flag is set before the worker thread starts, so a second call throws -1008 at once. new
     * Handler() binds to the calling thread's Looper, so the caller needs one, such as the main
     * thread.
     */
    public void queryInventoryAsync(InventoryListener listener) throws BillingException {
        ensureReady();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        new Thread(new InventoryQueryRunnable(this, false, null, null, listener, new Handler())).start();
    }

    // The owned purchases of both item types whose signature checks out. SKU details are not queried (the only caller
    // passes false): the plan list comes from Play Billing's querySkuDetailsAsync.
    public Inventory queryInventory(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus) throws BillingException {
        ensureReady();
        checkSetupDone("queryInventory");
        Inventory inventory = new Inventory();
        try {
            for (String itemType : new String[]{"inapp", "subs"}) {
                String continueToken = null;
                // Pages through the owned items, because each reply may carry a continuation token
                // and the loop repeats until the token is null or empty. The first request sends a
                // null token, which transact writes as a null string.
                do {
                    Bundle owned = call(4, 3, context.getPackageName(), itemType, continueToken);
                    int response = getResponseCode(owned);
                    // A non-zero response on any page aborts the whole query, and the items
                    // gathered so far are lost.
                    if (response != 0) {
                        throw new BillingException(response, "Error refreshing inventory (querying owned items).");
                    }
                    ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // A page with no data list is skipped. The signature list is read at the same
                    // index, so both lists must have equal length.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        // Items for which t.a returns false are logged and left out of the
                        // inventory.
                        if (t.a(signatureBase64, data.get(i), signatures.get(i))) {
                            Purchase purchase = new Purchase(itemType, data.get(i), signatures.get(i));
                            // The map is keyed by sku, so a later purchase replaces an earlier one
                            // with the same sku; because subscriptions are read second, a
                            // subscription wins over a one-time product.
                            inventory.purchases.put(purchase.sku, purchase);
                        } else {
                            logError("Purchase signature verification FAILED. Not adding item.");
                        }
                    }
                    continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
                } while (!TextUtils.isEmpty(continueToken));
            }
        } catch (RemoteException e) {
            // Binder failures become -1001, and purchase json that the Purchase constructor cannot
            // parse becomes -1002, so callers only need to handle BillingException.
            throw new BillingException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new BillingException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inventory;
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) throws BillingException {
        ensureReady();
        if (!setupDone) {
            // no billing service was bound (no Play Store): the purchase ends unpaid through the listener
            logError("Billing helper is not set up. Can't perform operation: launchPurchaseFlow");
            if (listener != null) listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device."), null);
            return;
        }
        flagStartAsync("launchPurchaseFlow");
        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            // With no skus to replace, this sends code 3 with API 3. With old skus it sends code 7
            // with API 5, writing the old skus as a string list before the new sku.
            Bundle buyIntentBundle = oldSkus == null || oldSkus.isEmpty()
                    ? call(3, 3, context.getPackageName(), sku, itemType, extraData)
                    : call(7, 5, context.getPackageName(), oldSkus, sku, itemType, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response != 0) {
                logError("Unable to buy item, Error response: " + getResponseDesc(response));
                flagEndAsync();
                if (listener != null) listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            this.requestCode = requestCode;
            purchaseListener = listener;
            purchasingItemType = itemType;
            // The result arrives later in the Activity's onActivityResult under requestCode, and
            // the async slot stays claimed until then.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            logError("SendIntentException while launching purchase flow for sku " + sku);
            flagEndAsync();
            if (listener != null) listener.onPurchaseFinished(new BillingResult(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            logError("RemoteException while launching purchase flow for sku " + sku);
            flagEndAsync();
            if (listener != null) listener.onPurchaseFinished(new BillingResult(-1001, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * setupDone is cleared first so that checkSetupDone rejects new work. unbindService throws
     * IllegalArgumentException for a connection that was never bound, and that case is only
     * logged.
     */
    public void dispose() {
        setupDone = false;
        if (serviceConnection != null && context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                logDebug("Billing service was never bound.");
            }
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * A reply with no RESPONSE_CODE counts as 0 (OK), and the value is read as any Number, so
     * Integer and Long both work.
     */
    static int getResponseCode(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        return code == null ? 0 : ((Number) code).intValue();
    }

    // One call to the billing service's AIDL interface (IInAppBillingService): the interface token, then the arguments in order.
    Parcel transact(int code, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
        // Each argument's Java type picks the Parcel write: Integer as int, List as a string list,
        // and anything else, null included, as a String. The order must match the AIDL method's
        // parameters.
        for (Object arg : args) {
            if (arg instanceof Integer) data.writeInt((Integer) arg);
            else if (arg instanceof List) data.writeStringList((List<String>) arg);
            else data.writeString((String) arg);
        }
        try {
            service.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Only the request parcel is recycled here; the reply goes back to the caller, who
            // must read and recycle it.
            data.recycle();
        }
        return reply;
    }

    // A call that answers with a Bundle: getPurchases (4), getBuyIntent (3), getBuyIntentToReplaceSkus (7).
    Bundle call(int code, Object... args) throws RemoteException {
        Parcel reply = transact(code, args);
        // A leading non-zero int means a Bundle follows. Zero yields an empty Bundle, which
        // getResponseCode reads as 0.
        Bundle bundle = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
        reply.recycle();
        return bundle;
    }
}
