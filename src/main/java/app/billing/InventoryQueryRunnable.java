/*
 * Runs one inventory query for a BillingHelper and hands the outcome to an InventoryListener on
 * the Handler's thread. A BillingException does not escape: its result is reported instead, with a
 * null inventory. Otherwise the result carries response 0 and a success message.
 */
package app.billing;

import android.os.Handler;

import java.util.List;

public class InventoryQueryRunnable implements Runnable {
    public final BillingHelper helper;
    public final boolean queryDetails;
    public final List skuList;
    public final List moreSkuList;
    public final BillingHelper.InventoryListener listener;
    public final Handler handler;
    public InventoryQueryRunnable(BillingHelper helper, boolean queryDetails, List skuList, List moreSkuList,
                                  BillingHelper.InventoryListener listener, Handler handler) {
        this.helper=helper;
        this.queryDetails=queryDetails;
        this.skuList=skuList;
        this.moreSkuList=moreSkuList;
        this.listener=listener;
        this.handler=handler;
    }
    @Override
    public void run() {
        BillingResult result;
        Inventory inventory=null;

        try{
            result=new BillingResult(0,"Inventory refresh successful.");
            inventory=helper.queryInventory(queryDetails,skuList,moreSkuList);
        }catch (BillingException exception){
            result=exception.result;
        }
        // The async flag is ended before the check below, so the callback is posted only if
        // helper.asyncInProgress is false after flagEndAsync and a listener was given.
        helper.flagEndAsync();
        if(!helper.asyncInProgress && listener!=null){
            // Copies into locals the anonymous Runnable can capture, since result and inventory
            // are assigned more than once.
            BillingResult finalResult = result;
            Inventory finalInventory = inventory;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryInventoryFinished(finalResult, finalInventory);
                }
            });
        }
    }
}
