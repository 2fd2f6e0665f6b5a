/*
 * Stores the binder in BillingHelper and asks isBillingSupported about "subs" at API 5. Only an
 * answer of 0 sets setupDone; any other answer, or a RemoteException reported as -1001, reaches
 * the listener and leaves setupDone false, so a later launchPurchaseFlow reports code 3.
 */
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// The connection to the Play Store's in-app billing service: once bound, it checks that subscriptions (billing API 5)
// are supported and reports the setup result to the listener.
public class IabServiceConnection implements ServiceConnection {
    public final BillingHelper helper;
    public final BillingHelper.SetupFinishedListener listener;

    public IabServiceConnection(BillingHelper helper, BillingHelper.SetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binding that completes after dispose is ignored, so a disposed helper never gets a
        // binder back.
        if (helper.disposed) return;
        helper.logDebug("Billing service connected.");
        helper.service = binder;
        try {
            // isBillingSupported(apiVersion, packageName, type)
            Parcel reply = helper.transact(1, 5, helper.context.getPackageName(), "subs");
            // isBillingSupported answers with a plain int rather than a Bundle, which is why
            // transact is used directly instead of call.
            int response = reply.readInt();
            reply.recycle();
            if (response != 0) {
                if (listener != null) listener.onSetupFinished(new BillingResult(response, "Error checking for billing v5 subscriptions support."));
                return;
            }
        } catch (RemoteException e) {
            if (listener != null) listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        helper.setupDone = true;
        if (listener != null) listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        // Only the binder is dropped here; setupDone keeps its value.
        helper.service = null;
    }
}
