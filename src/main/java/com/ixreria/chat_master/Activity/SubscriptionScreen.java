/*
 * Shows the subscription plans and a swiping feature carousel, and runs the purchase of a plan
 * through two billing paths. onCreate connects a BillingClient whose successful setup calls
 * queryPurchases to fetch details for four subscription ids. It also binds the older BillingHelper
 * service, whose setup registers a purchases-updated receiver and queries owned inventory. A
 * dialog click picks a sku and launches the helper's purchase flow, whose result returns through
 * onActivityResult to purchaseListener. The inventory and purchase callbacks share the subscribed,
 * purchasedSku and subscriptions fields, and a purchase also credits gems and records itself in
 * Firestore or through a realtime database lookup.
 */
package com.ixreria.chat_master.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.w.t;

import app.resources.UserSession;
import app.callbacks.AutoScrollRunnable;
import app.callbacks.AutoScrollTask;
import app.callbacks.BackClickListener;
import app.callbacks.BillingUpdatesAdapter;
import app.callbacks.CurrencyValueListener;
import app.callbacks.PageChangeListener;
import app.callbacks.SkuDetailsListener;
import app.adapter.SubscriptionAdapter;
import app.billing.ActionReceiver;
import app.billing.BillingException;
import app.billing.BillingHelper;
import app.billing.BillingResult;
import app.billing.IabServiceConnection;
import app.billing.Inventory;
import app.billing.Purchase;
import app.chat.ui.SubscriptionItemFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Models.SubscriptionModelClass;
import com.ixreria.chat_master.R;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;

/**
 * Acts as the broadcast listener for purchase updates, a billing client purchases listener, and
 * the click handler of the plan choice dialog, so the same instance receives callbacks from
 * several sources.
 */
public class SubscriptionScreen extends AppCompatActivity implements ActionReceiver.ReceiverListener, PurchasesUpdatedListener, DialogInterface.OnClickListener {
    String TAG = "Subscreen";
    public RecyclerView recyclerView;
    public SubscriptionAdapter subscriptionAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set to null in onDestroy; every helper callback below checks for null first so a result that
     * arrives after the screen is destroyed is dropped.
     */
    public BillingHelper iabHelper;
    public ActionReceiver iabReceiver;
    public ImageView backButton;
    public ProgressDialog progressDialog;
    /**
     * Chooses where purchaseListener records a completed purchase: true writes a Firestore
     * document, false starts the realtime database currency lookup. The constructor sets it to
     * false.
     */
    public boolean saveToFirestore;
    /**
     * Read from the launching intent and checked only by onBackPressed.
     */
    public boolean fromFullScreen;
    /**
     * Drives the carousel auto scroll scheduled at the end of onCreate.
     */
    public Timer timer;

    public boolean subscribed = false;
    /**
     * Id of the subscription the user already owns, or empty when none is known; onClick passes it
     * as the old sku to replace when a different plan is chosen.
     */
    public String purchasedSku = "";
    /**
     * skuOne to skuFour map dialog item indexes 0 to 3 to product ids; they start empty and
     * onClick reads them when an item is tapped.
     */
    public String skuOne = "";
    public String skuTwo = "";
    public String skuThree = "";
    public String skuFour = "";
    /**
     * Holds the dialog item last tapped until the positive button launches the purchase, after
     * which it is reset to empty.
     */
    public String selectedSku = "";

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public int itemCount = 0;
    /**
     * Wall-clock milliseconds of the most recent page scroll callback from the listener added at
     * the end of onCreate.
     */
    public long lastPageScrollTime;
    public UserSession session;
    /**
     * Backing list of the adapter; purchaseListener reads indexes 0 to 3 for sub_1 to sub_4, so it
     * must already hold at least four plans in that order when a purchase completes, or get
     * throws.
     */
    public ArrayList<SubscriptionModelClass> subscriptions = new ArrayList<>();

    public FirebaseFirestore firestore;
    public BillingClient billingClient;


    public SubscriptionScreen() {
        new ArrayList<>();
        saveToFirestore = false;
    }

    /**
     * Called when the purchases-updated broadcast arrives; it re-queries owned items so
     * inventoryListener can refresh the subscribed state. The helper throws BillingException when
     * another async operation is still running, which is shown as an error dialog instead of
     * crashing.
     */
    @Override
    public void onAction() {
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (BillingException e) {
            showErrorDialog("Error querying inventory. Another async operation in progress.");
        }
    }


    /**
     * Routes the purchase flow's result to the helper's purchase listener when requestCode matches
     * helper.requestCode; any other request goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Runs before the request code check, so any non-OK result, cancellation included, closes
        // the progress dialog even for unrelated requests.
        if (resultCode != RESULT_OK) {
            progressDialog.dismiss();
        }

        BillingHelper helper = this.iabHelper;
        // After onDestroy the helper is null and the result is dropped without reaching the
        // superclass.
        if (helper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        boolean handled = false;
        if (requestCode == helper.requestCode) {
            helper.ensureReady();
            helper.checkSetupDone("handleActivityResult");
            helper.flagEndAsync();
            // A missing intent is reported as -1002 with no purchase.
            if (data == null) {
                helper.logError("Null data in IAB activity result.");
                BillingResult result = new BillingResult(-1002, "Null data in IAB result");
                if (helper.purchaseListener != null) {
                    helper.purchaseListener.onPurchaseFinished(result, null);
                }
            } else {
                // The response code extra may be absent (treated as 0), an Integer, or a Long
                // narrowed to int; any other type throws a RuntimeException out of this callback.
                Object responseCodeObject = data.getExtras().get("RESPONSE_CODE");
                int responseCode;
                if (responseCodeObject == null) {
                    helper.logError("Intent with no response code, assuming OK (known issue)");
                    responseCode = 0;
                } else if (responseCodeObject instanceof Integer) {
                    responseCode = (Integer) responseCodeObject;
                } else if (responseCodeObject instanceof Long) {
                    responseCode = (int) ((Long) responseCodeObject).longValue();
                } else {
                    helper.logError("Unexpected type for intent response code.");
                    helper.logError(responseCodeObject.getClass().getName());
                    throw new RuntimeException("Unexpected type for intent response code: "
                            + responseCodeObject.getClass().getName());
                }
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // Success needs both the activity result and the billing response to be OK; for
                // example RESULT_OK with response 1 falls to the next branch and the listener
                // receives code 1.
                if (resultCode == RESULT_OK && responseCode == 0) {
                    if (helper.debugLog) {
                        Log.d(helper.logTag, "Successful resultcode from purchase activity.");
                    }
                    helper.logDebug("Purchase data: " + purchaseData);
                    helper.logDebug("Data signature: " + dataSignature);
                    helper.logDebug("Extras: " + data.getExtras());
                    helper.logDebug("Expected item type: " + helper.purchasingItemType);
                    // Both extras are needed to build the Purchase; if either is null the listener
                    // receives -1008 with no purchase.
                    if (purchaseData != null && dataSignature != null) {
                        try {
                            Purchase purchase = new Purchase(helper.purchasingItemType, purchaseData, dataSignature);
                            String sku = purchase.sku;
                            // When t.a returns false the listener receives -1003 together with the
                            // parsed purchase; when it returns true it receives code 0, which is
                            // the only case purchaseListener treats as a completed purchase.
                            if (!t.a(helper.signatureBase64, purchaseData, dataSignature)) {
                                helper.logError("Purchase signature verification FAILED for sku " + sku);
                                BillingResult result = new BillingResult(-1003, "Signature verification failed for sku " + sku);
                                if (helper.purchaseListener != null) {
                                    helper.purchaseListener.onPurchaseFinished(result, purchase);
                                }
                            } else {
                                if (helper.debugLog) {
                                    Log.d(helper.logTag, "Purchase signature successfully verified.");
                                }
                                if (helper.purchaseListener != null) {
                                    BillingResult result = new BillingResult(0, "Success");
                                    helper.purchaseListener.onPurchaseFinished(result, purchase);
                                }
                            }
                        } catch (JSONException e) {
                            helper.logError("Failed to parse purchase data.");
                            e.printStackTrace();
                            BillingResult result = new BillingResult(-1002, "Failed to parse purchase data.");
                            if (helper.purchaseListener != null) {
                                helper.purchaseListener.onPurchaseFinished(result, null);
                            }
                        }
                    } else {
                        helper.logError("BUG: either purchaseData or dataSignature is null.");
                        helper.logDebug("Extras: " + data.getExtras().toString());
                        BillingResult result = new BillingResult(-1008, "IAB returned null purchaseData or dataSignature");
                        if (helper.purchaseListener != null) {
                            helper.purchaseListener.onPurchaseFinished(result, null);
                        }
                    }
                } else if (resultCode == RESULT_OK) {
                    helper.logDebug("Result code was OK but in-app billing response was not OK: "
                            + BillingHelper.getResponseDesc(responseCode));
                    if (helper.purchaseListener != null) {
                        BillingResult result = new BillingResult(responseCode, "Problem purchashing item.");
                        helper.purchaseListener.onPurchaseFinished(result, null);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    helper.logDebug("Purchase canceled - Response: " + BillingHelper.getResponseDesc(responseCode));
                    // The cancellation is not passed on to the purchase listener
                    if ("User canceled.".trim().length() == 0) {
                        BillingHelper.getResponseDesc(-1005);
                    } else {
                        BillingHelper.getResponseDesc(-1005);
                    }
                    if (helper.purchaseListener == null) {
                        Log.e("ksdfjhdsksd", "this is null ");
                    }
                } else {
                    helper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                            + ". Response: " + BillingHelper.getResponseDesc(responseCode));
                    BillingResult result = new BillingResult(-1006, "Unknown purchase response.");
                    if (helper.purchaseListener != null) {
                        helper.purchaseListener.onPurchaseFinished(result, null);
                    }
                }
            }
            // Set whenever the request code matched, whatever the outcome, so the superclass never
            // sees billing results.
            handled = true;
        }

        if (!handled) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from the full screen flow, back starts the main activity rather than
        // returning to the previous one; both paths use the same fade-out transition.
        if (fromFullScreen) {
            startActivity(new Intent(this, JavaMainActivity.class));
            overridePendingTransition(R.anim.nothing, R.anim.fade_out_anim);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.fade_out_anim);
        }

    }

    /**
     * Item taps arrive as indexes 0 to 3 and only record the chosen sku; the button constants are
     * negative, so they never collide with item indexes. Only the positive button launches a
     * purchase.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            selectedSku = skuOne;
        } else if (i == 1) {
            selectedSku = skuTwo;
        } else if (i == 2) {
            selectedSku = skuThree;
        } else if (i == 3) {
            selectedSku = skuFour;
        } else if (i == DialogInterface.BUTTON_POSITIVE) {

            // Confirming without tapping an item buys the first plan.
            if (TextUtils.isEmpty(selectedSku)) {
                selectedSku = skuOne;
            }
            ArrayList<String> oldSkus = null;

            // An old sku is passed only when one is owned and differs from the choice: owning
            // sub_1 and choosing sub_3 gives [sub_1], choosing sub_1 again gives null.
            if (!TextUtils.isEmpty(purchasedSku) && !purchasedSku.equals(selectedSku)) {
                oldSkus = new ArrayList<String>();
                oldSkus.add(purchasedSku);
            }

            try {
                // Launches a subscription purchase with request code 10001; the result comes back
                // through onActivityResult, which compares the request code with
                // helper.requestCode. A BillingException means another async operation is still
                // running.
                iabHelper.launchPurchaseFlow(this, selectedSku, "subs", oldSkus,
                        10001, purchaseListener, "");
            } catch (BillingException e) {
                showErrorDialog("Error launching purchase flow. Another async operation in progress.");
            }

            // Clears the selection so the next dialog does not reuse it.
            selectedSku = "";
            skuOne = "";
            skuTwo = "";
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            // Nothing to do for the negative button
        } else {
            Log.e(TAG, "Unknown button clicked in subscription dialog: " + i);
        }
    }


    /**
     * Builds the plan list, connects both billing paths, and sets up the auto-scrolling feature
     * pager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_layout);

        recyclerView = findViewById(R.id.item_recycler);
        backButton = findViewById(R.id.go_back);
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);

        backButton.setOnClickListener(new BackClickListener(this));
        firestore = FirebaseFirestore.getInstance();
        session = new UserSession(this);

        // Not cancelable; it is closed by a non-OK activity result, by a failed purchase, or after
        // a successful Firestore write.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Subscribing...");
        progressDialog.setMessage("Wait while process running...");
        progressDialog.setCancelable(false);

        // Missing extra defaults to false, giving normal back navigation.
        fromFullScreen = getIntent().getBooleanExtra("from_full_screen", false);



        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        // The adapter shares the subscriptions list, so later changes to it need
        // notifyDataSetChanged to show.
        subscriptionAdapter = new SubscriptionAdapter(this, subscriptions);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(subscriptionAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findLastCompletelyVisibleItemPosition();

                Log.e("sdfafafff", " update RecycleView biling is ready");
            }
        });




        // BILLING LISTENER
        BillingUpdatesAdapter billingUpdatesAdapter = new BillingUpdatesAdapter(this);
        // Purchase updates from this client go to BillingUpdatesAdapter, and pending purchases are
        // enabled.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(billingUpdatesAdapter).build();

        BillingClientStateListener billingStateListener = new BillingClientStateListener() {
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                // Code 0 is the billing library's OK; only then are the plan details queried,
                // otherwise the list stays as it is.
                if (billingResult.getResponseCode() == 0) {
                    Log.e("sdfsafdef", "biling is ready");
                    queryPurchases(SubscriptionScreen.this);
                }
            }

            public void onBillingServiceDisconnected() {
                // nothing to do: the plan list is loaded once, when the connection is set up
            }
        };

        // Connect the billing client to the Play Store billing service
        billingClient.startConnection(billingStateListener);


        /**
         * For Billing Setup and response
         */
        Log.d(TAG, "Creating IAB helper.");
        // debugLog is turned on so the helper's Log.d calls in onActivityResult and in setup are
        // emitted.
        iabHelper = new BillingHelper(this, "");
        iabHelper.ensureReady();
        iabHelper.debugLog = true;
        Log.d(TAG, "Starting setup.");
        BillingHelper setupHelper = iabHelper;
        // On a non-zero setup code only an error dialog is shown; on success it registers the
        // purchases-updated receiver and queries owned items into inventoryListener.
        BillingHelper.SetupFinishedListener setupFinishedListener = new BillingHelper.SetupFinishedListener() {
            public void onSetupFinished(BillingResult result) {
                Log.d(TAG, "Setup finished.");
                if (result.responseCode != 0) {
                    showErrorDialog("Problem setting up in-app billing: " + result);
                    return;
                }
                // have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // Register for broadcast messages about updated purchases.
                iabReceiver = new ActionReceiver(SubscriptionScreen.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(iabReceiver, broadcastFilter);


                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    iabHelper.queryInventoryAsync(inventoryListener);
                } catch (BillingException e) {
                    showErrorDialog("Error querying inventory. Another async operation in progress.");
                }
            }
        };
        // Setup is done inline here and throws if the helper reports it is already set up, so it
        // must run once per helper instance.
        setupHelper.ensureReady();
        if (setupHelper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        if (setupHelper.debugLog) {
            Log.d(setupHelper.logTag, "Starting in-app billing setup.");
        }
        // The connection carries the setup listener and is the object passed to bindService below.
        setupHelper.serviceConnection = new IabServiceConnection(setupHelper, setupFinishedListener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binds only if some service on the device answers the billing intent; otherwise the setup
        // listener is called at once with code 3, which shows the error dialog.
        List<ResolveInfo> services = setupHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services != null && !services.isEmpty()) {
            setupHelper.context.bindService(serviceIntent, setupHelper.serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            setupFinishedListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }


        // Seven feature fragments, each with an empty title; the pager's count also sizes the page
        // indicator.
        FeaturePagerAdapter featurePagerAdapter = new FeaturePagerAdapter(getSupportFragmentManager());

        ///Add fragment here to set in view pager
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_bikini, "Chat with your partner unlimited without any interruption"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_gems, "Get free gems daily and avoid interruption"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_bikini, "Make a free live audio and video calls"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_heartbeat, "Boost your profile and meet with new, hot and beautiful people"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.crown, "Get VIP badge, and become elite group member"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_block, "Remove annoying ads interruption"));
        featurePagerAdapter.pageTitles.add("");
        featurePagerAdapter.pageFragments.add(new SubscriptionItemFragment(R.drawable.ic_bikini, "Find more people get your perfect mate"));
        featurePagerAdapter.pageTitles.add("");

        viewPager.setAdapter(featurePagerAdapter);
        pageIndicator.setCount(featurePagerAdapter.getCount());
        pageIndicator.setSelection(0);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));


        // The handler is bound to the looper of the thread running onCreate, the main thread,
        // while the Timer runs its task on its own thread; the first tick is after 2000 ms and
        // then every 4000 ms.
        final Handler handler = new Handler();
        final Runnable runnable = new AutoScrollRunnable(this, viewPager);
        timer = new Timer();
        timer.schedule(new AutoScrollTask(this, handler, runnable), 2000, 4000);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during both user and programmatic scrolls, so the stored time
                // tracks the latest movement.
                lastPageScrollTime = System.currentTimeMillis();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Despite its name, this fetches product details for the four subscription ids rather than
     * owned purchases; results go to SkuDetailsListener. It needs billingClient to be connected,
     * so it is called from the setup callback.
     */
    public static void queryPurchases(SubscriptionScreen screen) {

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_1");
        skuList.add("sub_2");
        skuList.add("sub_3");
        skuList.add("sub_4");

        SkuDetailsListener skuDetailsResponseListener = new SkuDetailsListener(screen);
        // Query the subscription details from the billing service
        screen.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build(),
                skuDetailsResponseListener);
    }


    /**
     * The receiver exists only if helper setup succeeded, hence the null check; nulling iabHelper
     * afterwards makes pending inventory and purchase callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iabReceiver != null) {
            unregisterReceiver(iabReceiver);
        }

        Log.d(TAG, "Destroying helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    // Listener that's called when we finish querying the items we own
    public BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            if (iabHelper == null || result.responseCode != 0) return;
            for (Purchase purchase : inventory.purchases.values()) {
                if (purchase.sku.startsWith("sub_")) {
                    subscribed = true;
                    session.setSubscribed(true);
                    purchasedSku = purchase.sku;
                }
            }
        }
    };
    /**
     * Applies a finished purchase: updates the matching plan entry, credits its free gems, stores
     * the subscribed state, then records the purchase.
     */
    public BillingHelper.PurchaseFinishedListener purchaseListener
            = new BillingHelper.PurchaseFinishedListener() {
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            // Any non-zero code, including -1003 from the onActivityResult branch where t.a
            // returns false, closes the progress dialog and shows the result.
            if (result.responseCode != 0) {
                progressDialog.dismiss();
                showErrorDialog("Error purchasing: " + result);
                return;
            }
            String price = null;

            String payload = purchase.developerPayload;
            Log.d(TAG, "Purchase successful.");


            // Only the four known subscription ids are applied; any other id stops here after the
            // success log.
            if (purchase.sku.equals("sub_1")
                    || purchase.sku.equals("sub_2")
                    || purchase.sku.equals("sub_4")
                    || purchase.sku.equals("sub_3")) {

                // Ids map to list positions by number, sub_1 to index 0 through sub_4 to index 3;
                // each branch credits that plan's free gems as a long and marks it purchased.
                if (purchase.sku.equals("sub_1")) {
                    price = subscriptions.get(0).getActualPrice();
                    subscriptions.get(0).setItemPurchased(true);
                    session.addGems((long) subscriptions.get(0).getFreeGemsAmount());
                    subscriptions.get(0).setSubsPlantype("Congratulation!!!\n You have successfully " + "subscribed to App");


                }


                if (purchase.sku.equals("sub_2")) {
                    price = subscriptions.get(1).getActualPrice();
                    session.addGems((long) subscriptions.get(1).getFreeGemsAmount());
                    subscriptions.get(1).setItemPurchased(true);
                    subscriptions.get(1).setSubsPlantype("Congratulation!!!\n You have successfully " + "subscribed to App");

                }


                if (purchase.sku.equals("sub_3")) {
                    session.addGems((long) subscriptions.get(2).getFreeGemsAmount());
                    price = subscriptions.get(2).getActualPrice();
                    subscriptions.get(2).setItemPurchased(true);
                    subscriptions.get(2).setSubsPlantype("Congratulation!!!\n You have successfully " + "subscribed to App");

                }


                if (purchase.sku.equals("sub_4")) {
                    session.addGems((long) subscriptions.get(3).getFreeGemsAmount());
                    price = subscriptions.get(3).getActualPrice();
                    subscriptions.get(3).setItemPurchased(true);
                    subscriptions.get(3).setSubsPlantype("Congratulation!!!\n You have successfully " + "subscribed to App");

                }

                // Refreshes the list so the purchased plan shows its new state.
                subscriptionAdapter.notifyDataSetChanged();

                subscribed = true;
                session.setSubscribed(true);
                purchasedSku = purchase.sku;

                // Firestore path when saveToFirestore is true, realtime database currency lookup
                // otherwise.
                if (saveToFirestore) {

                    Map<String, Object> data = new HashMap<>();
                    data.put("developer_payload", purchase.developerPayload);
                    data.put("subsapp_item_type", purchase.itemType);
                    data.put("subsapp_order_id", purchase.orderId);
                    data.put("subsapp_purchase_state", purchase.purchaseState);
                    data.put("subsapp_purchase_time", purchase.purchaseTime);
                    data.put("subsapp_purchase_sku", purchase.sku);
                    data.put("subsapp_purchase_token", purchase.token);
                    data.put("subsapp_original_json", purchase.originalJson);
                    data.put("subsapp_purchase_time_firebase", FieldValue.serverTimestamp());

                    // Stored under UserData/{userId}/subscriptions/{orderId} with merge, so
                    // writing the same order again updates one document; the toast and dialog
                    // dismissal happen only on a successful write.
                    firestore.collection("UserData")
                            .document(session.getUserId())
                            .collection("subscriptions")
                            .document(purchase.orderId)
                            .set(data, SetOptions.merge())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {

                                    if (task.isSuccessful()) {
                                        Toast.makeText(SubscriptionScreen.this,
                                                "Thanks for subscribing Us.", Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }

                                }
                            });


                } else {

                    // Start is now in epoch milliseconds; end is one calendar month later, and
                    // Calendar.add clamps the day of month when the next month is shorter.
                    purchaseStartTime = new StringBuilder().append(System.currentTimeMillis()).toString();
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 1);
                    calendar.getTime();
                    purchaseEndTime = new StringBuilder().append(calendar.getTimeInMillis()).toString();

                    String productId = purchase.sku;
                    if (purchaseEndTime.length() > 1 && purchaseStartTime.length() > 1) {
                        // Reads the user's currencyAmount once; CurrencyValueListener receives the
                        // product id, the purchase and the plan price found above.
                        FirebaseDatabase.getInstance().getReference().child("userCurrency").child(session.getUserId())
                                .child("currencyAmount").addListenerForSingleValueEvent(
                                        new CurrencyValueListener(SubscriptionScreen.this, productId, purchase, price));
                    }

                }
            }
        }
    };

    /**
     * Decimal epoch-millisecond strings set by purchaseListener just before the currency lookup
     * starts.
     */
    public String purchaseStartTime = "";
    public String purchaseEndTime = "";


    /**
     * Serves the carousel pages from two parallel lists; every fragment index needs a matching
     * title entry or getPageTitle throws.
     */
    public class FeaturePagerAdapter extends FragmentPagerAdapter {


        public final List<Fragment> pageFragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();

        public FeaturePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    /**
     * Logs the message and shows it in a dialog whose single OK button only dismisses it.
     */
    public void showErrorDialog(String message) {
        Log.e(TAG, "**** app Error : " + message);
        String mErrorDetails = "Error : " + message;
        AlertDialog.Builder bld = new AlertDialog.Builder(SubscriptionScreen.this);
        bld.setMessage(mErrorDetails);
        bld.setNeutralButton(" OK ", null);
        Log.d(TAG, "Showing alert dialog: " + mErrorDetails);
        bld.create().show();
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {

    }


}
