/*
 * Pairs an untyped payload from getData with a string cacheKey.
 */
package app.common

interface CacheKeyed {
    fun getData(): Any
    val cacheKey: String
}
