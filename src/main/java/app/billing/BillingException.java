/*
 * Carries a billing failure as a BillingResult built from the response code and message; that
 * result's message also becomes the exception message, with an optional cause.
 */
package app.billing;

public class BillingException extends Exception {
    public BillingResult result;
    public BillingException(int response, String message) {
        super(new BillingResult(response,message).message, null);
        result=new BillingResult(response,message);
    }
    public BillingException(int response, String message, Exception e) {
        super(new BillingResult(response, message).message, e);
        result = new BillingResult(response, message);
    }
}
