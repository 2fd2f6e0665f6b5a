// Stands in for the Pollfish SDK 5.x (com.pollfish.interfaces.PollfishUserRejectedSurveyListener): a survey callback the host Activity implements.
package com.pollfish.interfaces;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
