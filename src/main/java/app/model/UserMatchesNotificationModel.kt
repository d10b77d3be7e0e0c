/*
 * Gson-filled match notification with ids, time, type, the matched user and super-match flags in
 * both directions. Equality and hashing cover every field and compare user through
 * UserModelMatches, and toString also prints a seen value that no field holds.
 */
package app.model

import com.google.gson.annotations.SerializedName

class UserMatchesNotificationModel {
    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("interactionId")
    private var interactionId: String? = null

    @SerializedName("time")
    var time: Long = 0L
        private set

    @SerializedName("user")
    var user: UserModelMatches? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("receivedSuperMatch")
    var receivedSuperMatch: Boolean = false
        private set

    @SerializedName("sentSuperMatch")
    var sentSuperMatch: Boolean = false
        private set

    /**
     * interactionId is private but still compared, so two notifications whose public fields match
     * can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserMatchesNotificationModel) return false
        if (id != other.id) return false
        if (interactionId != other.interactionId) return false
        if (time != other.time) return false
        if (user != other.user) return false
        if (type != other.type) return false
        if (receivedSuperMatch != other.receivedSuperMatch) return false
        if (sentSuperMatch != other.sentSuperMatch) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (interactionId?.hashCode() ?: 0)
        result = result * 31 + time.hashCode()
        result = result * 31 + (user?.hashCode() ?: 0)
        // Adds a fixed term for seen, which has no field and is not part of equals, so it only
        // shifts the hash by one more * 31 step.
        result = result * 31 + 0 // seen is always false
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (if (receivedSuperMatch) 1 else 0)
        result = result * 31 + (if (sentSuperMatch) 1 else 0)
        return result
    }

    override fun toString(): String {
        // A local constant stands in for seen, so the printed value is false for every instance.
        val SEEN: Boolean = false
        return "UserMatchesNotificationModel(id=$id, interactionId=$interactionId, time=$time, user=$user, seen=$SEEN, type=$type, receivedSuperMatch=$receivedSuperMatch, sentSuperMatch=$sentSuperMatch)"
    }
}
