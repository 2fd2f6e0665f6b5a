package app.billing;

import java.util.HashMap;
import java.util.Map;

// The purchases the user owns, by sku, as returned by BillingHelper.queryInventory.
public class Inventory {
    public final Map<String, Purchase> purchases = new HashMap<>();
}
