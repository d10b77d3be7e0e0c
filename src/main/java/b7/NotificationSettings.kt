package b7

import com.google.gson.annotations.SerializedName

/**
 * The push-notification settings of a device, as sent to and read from devices/{deviceId}/settings.
 */
data class NotificationSettings(
    @SerializedName("settings") val settings: List<NotificationSetting>,
) {
    companion object {
        fun from(settings: List<NotificationSetting>): NotificationSettings = NotificationSettings(settings)
    }
}
