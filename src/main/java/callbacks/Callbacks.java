package callbacks;

/**
 * Callback types of this package.
 */
public final class Callbacks {
    /**
     * A callback with no members of its own.
     */
    public interface Callback2 {
    }
}
