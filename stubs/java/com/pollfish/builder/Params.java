// Stand-in for the Pollfish SDK's init parameters (com.pollfish:pollfish-googleplay is served by no
// registry): the builder stores what the app sets; only the listener for "no survey available" is read.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public class Params {
    private final Builder builder;

    private Params(Builder builder) {
        this.builder = builder;
    }

    public PollfishSurveyNotAvailableListener getPollfishSurveyNotAvailableListener() {
        return builder.surveyNotAvailableListener;
    }

    public static class Builder {
        final String apiKey;
        boolean rewardMode;
        String requestUUID;
        boolean offerwallMode;
        boolean releaseMode;
        PollfishSurveyReceivedListener surveyReceivedListener;
        PollfishSurveyCompletedListener surveyCompletedListener;
        PollfishUserNotEligibleListener userNotEligibleListener;
        PollfishSurveyNotAvailableListener surveyNotAvailableListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            this.offerwallMode = offerwallMode;
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            this.surveyReceivedListener = listener;
            return this;
        }

        public Builder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            this.surveyCompletedListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.userNotEligibleListener = listener;
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
