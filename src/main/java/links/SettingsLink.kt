package links

import android.app.Activity
import kotlin.reflect.KClass

/**
 * A legal or help link of the settings list: its title, its address and the activity that shows
 * it.
 */
data class SettingsLink(
    val title: String,
    val url: String,
    val activity: KClass<out Activity>
)
