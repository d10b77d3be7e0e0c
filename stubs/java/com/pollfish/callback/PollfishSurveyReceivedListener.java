// Stand-in for the Pollfish SDK's PollfishSurveyReceivedListener (the SDK is served by no registry).
package com.pollfish.callback;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
