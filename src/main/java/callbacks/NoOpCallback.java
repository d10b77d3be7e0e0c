package callbacks;

/**
 * Implements Callbacks.Callback2 with an empty body, declaring no members of its own.
 */
public final class NoOpCallback implements Callbacks.Callback2 {
}
