/*
 * Reads and writes SharedPreferences values whose keys are string resources resolved through
 * mContext, so changing a resource's text moves the key and leaves old values unreachable.
 * Instance methods choose, through isPermanent, between the private file named by
 * permanentPrefsName and the default preferences. The companion int and long helpers always use
 * the default preferences. Every setter calls commit(), which writes synchronously before
 * returning.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

abstract class PreferenceHelper(@JvmField val mContext: Context) {
    @JvmField
    val permanentPrefsName = "PERMANENT_SHARE_PREFS"

    companion object {

        fun getIntPref(helper: PreferenceHelper, @StringRes keyRes: Int, defValue: Int): Int {
            val key = helper.mContext.getString(keyRes)
            return PreferenceManager.getDefaultSharedPreferences(helper.mContext).getInt(key, defValue)
        }

        /**
         * Returns 0 when the key is absent.
         */
        fun getLongPref(helper: PreferenceHelper, @StringRes keyRes: Int): Long {
            val key = helper.mContext.getString(keyRes)
            return PreferenceManager.getDefaultSharedPreferences(helper.mContext).getLong(key, 0)
        }

        fun setIntPref(helper: PreferenceHelper, @StringRes keyRes: Int, value: Int) {
            val key = helper.mContext.getString(keyRes)
            val editor = helper.getEditor(false)
            editor.putInt(key, value)
            editor.commit()
        }

        fun setLongPref(helper: PreferenceHelper, @StringRes keyRes: Int, value: Long) {
            val key = helper.mContext.getString(keyRes)
            val editor = helper.getEditor(false)
            editor.putLong(key, value)
            editor.commit()
        }
    }

    /**
     * Getters must use the same isPermanent as the matching setter, since the two stores are
     * separate files.
     */
    fun getBooleanPref(@StringRes keyRes: Int, defValue: Boolean, isPermanent: Boolean): Boolean {
        val key = mContext.getString(keyRes)
        val sharedPreferences =
            if (isPermanent) mContext.getSharedPreferences(permanentPrefsName, Context.MODE_PRIVATE) else PreferenceManager.getDefaultSharedPreferences(mContext)
        return sharedPreferences.getBoolean(key, defValue)
    }

    /**
     * Each call returns a new editor; its changes persist only once commit() or apply() is called
     * on it.
     */
    fun getEditor(isPermanent: Boolean): SharedPreferences.Editor {
        return if (isPermanent) mContext.getSharedPreferences(permanentPrefsName, Context.MODE_PRIVATE).edit()
        else PreferenceManager.getDefaultSharedPreferences(mContext).edit()
    }

    /**
     * Returns an empty string for an absent key, so callers cannot tell a missing value from a
     * stored empty one.
     */
    fun getStringPref(@StringRes keyRes: Int, isPermanent: Boolean): String? {
        val key = mContext.getString(keyRes)
        val sharedPreferences =
            if (isPermanent) mContext.getSharedPreferences(permanentPrefsName, Context.MODE_PRIVATE) else PreferenceManager.getDefaultSharedPreferences(mContext)
        return sharedPreferences.getString(key, "")
    }

    fun setBooleanPref(@StringRes keyRes: Int, value: Boolean, isPermanent: Boolean) {
        val key = mContext.getString(keyRes)
        val editor = getEditor(isPermanent)
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * Passing null removes the key, after which getStringPref returns an empty string.
     */
    fun setStringPref(@StringRes keyRes: Int, value: String?, isPermanent: Boolean) {
        val key = mContext.getString(keyRes)
        val editor = getEditor(isPermanent)
        editor.putString(key, value)
        editor.commit()
    }
}
