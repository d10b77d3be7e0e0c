// Stand-in for the Pollfish SDK's PollfishSurveyCompletedListener (the SDK is served by no registry).
package com.pollfish.callback;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
