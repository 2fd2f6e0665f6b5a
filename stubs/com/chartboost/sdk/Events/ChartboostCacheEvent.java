// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostCacheEvent): the banner a callback is about.
package com.chartboost.sdk.Events;

public class ChartboostCacheEvent {
    public final String location;

    public ChartboostCacheEvent(String location) {
        this.location = location;
    }
}
