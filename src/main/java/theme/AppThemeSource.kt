package theme

/**
 * The theme the user picked in the appearance settings; theme is the text kept in preferences.
 */
enum class AppThemeSource(val theme: String) {
    SYSTEM_DEFAULT("system_default"),
    LIGHT("light"),
    DARK("dark")
}
