// Stands in for the Pollfish SDK 5.x (com.pollfish.main.PollFish). No survey service here: initWith keeps the params and
// tells the Activity, if it listens, that no survey is available (on the main looper).
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.constants.SurveyFormat;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public final class PollFish {
    private static ParamsBuilder params;

    private PollFish() {
    }

    public static void initWith(final Activity activity, ParamsBuilder paramsBuilder) {
        params = paramsBuilder;
        // The SDK requests a survey from its service and may report one received; this stub never
        // asks and only ever reports that none is available.
        if (activity instanceof PollfishSurveyNotAvailableListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
                }
            });
        }
    }

    public static class ParamsBuilder {
        final String apiKey;
        SurveyFormat surveyFormat;
        UserProperties userProperties;
        boolean rewardMode;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder surveyFormat(SurveyFormat surveyFormat) {
            this.surveyFormat = surveyFormat;
            return this;
        }

        public ParamsBuilder userProperties(UserProperties userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }
    }
}
