// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.CBLocation): named ad locations.
package com.chartboost.sdk;

public final class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";

    private CBLocation() {
    }
}
