// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostCacheError): why a banner cache failed.
package com.chartboost.sdk.Events;

public class ChartboostCacheError {
    public enum Code {
        NO_AD_FOUND
    }

    public final Code code;

    public ChartboostCacheError(Code code) {
        this.code = code;
    }
}
