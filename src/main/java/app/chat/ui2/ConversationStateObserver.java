/*
 * Observes a stream whose value type depends on variant. Variant 0 expects an ApiOutcome and
 * writes a debug log line through the broadcaster; any other value expects a Boolean, reads one
 * static from MatchesTabFragment and returns.
 */
package app.chat.ui2;

import androidx.lifecycle.Observer;

import api.response.ApiOutcome;
import app.log.Logs;
import com.galleren.android.chat.fragments.ConversationFragment;
import com.galleren.android.chat.fragments.MatchesTabFragment;

public final class ConversationStateObserver implements Observer {
    public final int variant;

    public ConversationStateObserver(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onChanged(Object value) {
        int variant = this.variant;
        if (variant != 0) {
            // A non-Boolean value throws ClassCastException here; null passes the cast.
            Boolean bool = (Boolean) value;
            int noOpIndex = MatchesTabFragment.NO_OP_INDEX;
            return;
        }
        ApiOutcome apiOutcome = (ApiOutcome) value;
        boolean foreground = ConversationFragment.isInForeground;
        Logs.BroadcastLogTree broadcastLogTree = Logs.BroadcastLogTree.getBroadcaster();
        // The tag is set on the broadcaster just before the debug call that follows.
        broadcastLogTree.setTag("tag");
        broadcastLogTree.debug("observer");
    }
}
