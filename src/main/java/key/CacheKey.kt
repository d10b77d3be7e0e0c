/*
 * Value key for cache lookups: two keys match when owner, label and kind are all equal.
 */
package key

import identity.Identity
import identity.IdentityType

class CacheKey(val owner: Identity, val label: String?, val kind: IdentityType) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return owner == other.owner
                && label == other.label
                && kind == other.kind
    }

    /**
     * Uses the usual 31-multiplier hash over the same three fields as equals, with a null label
     * counting as 0, so equal keys hash alike.
     */
    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
