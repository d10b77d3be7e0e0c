/*
 * Callback reporting a new position with the total page count.
 */
package app.dialogs

interface OnPositionChangedListener {
    fun onPositionChanged(position: Int, pageCount: Int)
}
