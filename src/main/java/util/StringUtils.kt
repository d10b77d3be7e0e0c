package util

import com.galleren.android.application.DuaApplication

/**
 * Keeps loose values in the app's preferences under a plain key.
 */
object StringUtils {
    // shared picks the permanent preferences, which are kept when the user logs out.
    fun store(value: String, key: String, shared: Boolean) {
        DuaApplication.getInstance().duaSharedPrefs.getEditor(shared).putString(key, value).apply()
    }
}
