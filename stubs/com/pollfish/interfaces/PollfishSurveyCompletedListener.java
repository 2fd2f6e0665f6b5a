// Stands in for the Pollfish SDK 5.x (com.pollfish.interfaces.PollfishSurveyCompletedListener): a survey callback the host Activity implements.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
