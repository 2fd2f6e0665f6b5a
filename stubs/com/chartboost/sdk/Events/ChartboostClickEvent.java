// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostClickEvent): the type of a click event
// (no banner is ever shown here, so none is ever made).
package com.chartboost.sdk.Events;

public class ChartboostClickEvent {
}
