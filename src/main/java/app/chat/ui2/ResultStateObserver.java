/*
 * Receives ApiOutcome updates and tests each for Success or Error, and otherwise for Loading.
 */
package app.chat.ui2;

import androidx.lifecycle.Observer;

import api.response.ApiOutcome;

public final class ResultStateObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        // A value of any other type throws ClassCastException; null passes the cast and fails
        // every instanceof test.
        ApiOutcome apiOutcome = (ApiOutcome) value;
        if (!(apiOutcome instanceof ApiOutcome.Success) && !(apiOutcome instanceof ApiOutcome.Error)) {
            boolean loading = apiOutcome instanceof ApiOutcome.Loading;
        }
    }
}
