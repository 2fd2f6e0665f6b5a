// Stands in for the Pollfish SDK 5.x (com.pollfish.classes.SurveyInfo): the type of a survey's details (no survey is
// ever received here, so none is ever made).
package com.pollfish.classes;

public class SurveyInfo {
}
