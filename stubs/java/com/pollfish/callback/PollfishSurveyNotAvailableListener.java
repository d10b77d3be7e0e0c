// Stand-in for the Pollfish SDK's PollfishSurveyNotAvailableListener (the SDK is served by no registry).
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
