package app.image.mapping

import loader.LoaderContext

/**
 * Base interface for mapping some custom [T] to be used as data for the image loader.
 */
interface ModelMapper<T, V> {
    /**
     * The mappers shown here return null when the input does not apply to them.
     */
    fun map(value: T, loaderContext: LoaderContext): V
}
