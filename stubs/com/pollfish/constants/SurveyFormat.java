// Stands in for the Pollfish SDK 5.x (com.pollfish.constants.SurveyFormat): the survey presentation style.
package com.pollfish.constants;

public enum SurveyFormat {
    PLAYFUL
}
