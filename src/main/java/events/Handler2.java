package events;

/**
 * Receives the events dispatched to it.
 */
public interface Handler2 {
    void dispatch(Event event);
}
