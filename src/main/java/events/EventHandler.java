package events;

/**
 * Receives the events dispatched to it.
 */
public interface EventHandler {
    void dispatch(Event event);
}
