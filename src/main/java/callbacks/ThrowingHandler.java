package callbacks;

import events.Event;
import events.EventHandler;

/**
 * {@link EventHandler} that throws on any {@link Event}.
 */
public final class ThrowingHandler implements EventHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override
    public void dispatch(final Event event) {
        // Throwing null raises a NullPointerException, so every dispatch fails whatever the event.
        throw null;
    }
}
