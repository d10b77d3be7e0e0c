package b7

import com.google.gson.annotations.SerializedName

/**
 * Whether one kind of push notification is on. A null isEnabled counts as on.
 */
data class NotificationSetting(
    @SerializedName("type") val type: Type,
    @SerializedName("isEnabled") var isEnabled: Boolean?,
) {
    enum class Type {
        NEW_MESSAGE,
        NEW_LIKES,
        NEW_MATCHES,
        INSTA_CHATS,
    }

    companion object {
        fun from(settings: NotificationSettings): List<NotificationSetting> = fromSettings(settings.settings)

        /**
         * One setting per type, in the order of Type; a type missing from the list is on.
         */
        fun fromSettings(settings: List<NotificationSetting>?): List<NotificationSetting> =
            Type.values().map { type -> settings?.firstOrNull { it.type == type } ?: NotificationSetting(type, true) }
    }
}
