package events;

/**
 * An event handed to a {@link EventHandler}.
 */
public interface Event {
}
