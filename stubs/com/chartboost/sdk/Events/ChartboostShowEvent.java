// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostShowEvent): the banner a callback is about.
package com.chartboost.sdk.Events;

public class ChartboostShowEvent {
    public final String location;

    public ChartboostShowEvent(String location) {
        this.location = location;
    }
}
