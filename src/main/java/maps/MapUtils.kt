package maps

/**
 * Event-property maps: entries whose value is null are left out.
 */
object MapUtils {
    @JvmStatic
    fun <K, V : Any> mapOfNotNullValues(vararg pairs: Pair<K, V?>): Map<K, V> =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}

/** A map holding the one entry. */
fun <K, V> singleEntryMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
