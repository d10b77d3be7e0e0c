/*
 * Gson-filled liked-you notification with its id, time, type, seen and blurred flags, and the user
 * who liked. equals and hashCode cover all six fields, including the private seen and isBlured,
 * and use UserLikeYouModel's own equality for user.
 */
package app.model

import com.google.gson.annotations.SerializedName

class UserLikedYouNotificationModel {

    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("time")
    var time: Long = 0L
        private set
    @SerializedName("user")
    var user: UserLikeYouModel? = null
        private set
    @SerializedName("seen")
    private var seen: Boolean = false
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("isBlured")
    private var isBlured: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserLikedYouNotificationModel) return false
        if (id != other.id) return false
        if (time != other.time) return false
        if (user != other.user) return false
        if (seen != other.seen) return false
        if (type != other.type) return false
        if (isBlured != other.isBlured) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0 through Kotlin's nullable hashCode. time uses Long.hashCode, which
        // folds the high and low 32 bits together, so time = 5 adds 5.
        var result = id.hashCode()
        result = result * 31 + time.hashCode()
        result = result * 31 + (user?.hashCode() ?: 0)
        // seen enters the hash as 1 or 0, which matches how equals compares it.
        result = result * 31 + (if (seen) 1 else 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (isBlured?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserLikedYouNotificationModel(id=$id, time=$time, user=$user, seen=$seen, type=$type, isBlured=$isBlured)"
    }
}
