// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Events.ChartboostClickError): the type of a click error
// (no banner is ever shown here, so none is ever made).
package com.chartboost.sdk.Events;

public class ChartboostClickError {
}
