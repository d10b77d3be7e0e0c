package app.toolbar

/**
 * Type of the default toolbar layout's binding variable (appDefaultToolbar); the binding only checks
 * the value's type.
 */
class ToolbarViewModel
