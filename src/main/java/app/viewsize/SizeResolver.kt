package app.viewsize

import androidx.annotation.MainThread

/** Resolves a [Size]. */
public interface SizeResolver {

    /** Returns the size, suspending until it is available. */
    @MainThread
    public suspend fun resolveSize(): Size
}
