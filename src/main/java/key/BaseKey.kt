package key

/**
 * A key compared by value: each key defines equals and hashCode.
 */
abstract class BaseKey {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
