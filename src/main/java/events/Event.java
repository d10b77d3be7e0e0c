package events;

/**
 * An event handed to a {@link Handler2}.
 */
public interface Event {
}
