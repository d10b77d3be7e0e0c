package model

/**
 * One row of the language list: its display name, its position, its locale code and whether it
 * is the app's current language.
 */
data class LanguageItem(
    val name: String,
    val index: Int,
    val language: String,
    var isChecked: Boolean
)
