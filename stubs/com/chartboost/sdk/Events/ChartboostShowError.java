// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostShowError): why a banner show failed.
package com.chartboost.sdk.Events;

public class ChartboostShowError {
    public enum Code {
        NO_CACHED_AD
    }

    public final Code code;

    public ChartboostShowError(Code code) {
        this.code = code;
    }
}
