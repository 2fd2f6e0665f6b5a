/*
 * Parses one purchase json into public fields, and invalid json throws JSONException, which
 * queryInventory turns into -1002. Missing keys give "" or 0. The token is read from "token",
 * falling back to "purchaseToken" and then to "".
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

// One purchase as the Play Store's in-app billing service reports it (INAPP_PURCHASE_DATA json).
public class Purchase {
    public String itemType;
    public String orderId;
    public String sku;
    public long purchaseTime;
    public int purchaseState;
    public String developerPayload;
    public String token;
    public String originalJson;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        token = o.optString("token", o.optString("purchaseToken"));
    }
}
