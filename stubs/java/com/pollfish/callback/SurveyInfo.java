// Stand-in for the Pollfish SDK's SurveyInfo (the SDK is served by no registry); the app reads none of
// its members.
package com.pollfish.callback;

public class SurveyInfo {
}
