package app.billing;

// The outcome of a billing operation: a response code (0 = OK, negative = this helper's own errors) and its message.
public class BillingResult {
    public int responseCode;
    public String message;

    public BillingResult(int response, String message) {
        this.responseCode = response;
        if (message == null || message.trim().length() == 0) {
            this.message = BillingHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
        }
    }

    public String toString() {
        return "BillingResult: " + message;
    }
}
