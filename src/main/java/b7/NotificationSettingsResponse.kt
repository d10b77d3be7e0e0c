/*
 * Gson maps the notificationSettings JSON key into the wrapped NotificationSettings.
 */
package b7

import com.google.gson.annotations.SerializedName

data class NotificationSettingsResponse(
    @SerializedName("notificationSettings") val notificationSettings: NotificationSettings,
)
