/*
 * Snackbar behavior that turns off swipe-to-dismiss for every view it manages.
 */
package com.galleren.android.utils

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class SnackbarCustomBehaviour: BaseTransientBottomBar.Behavior() {

    override fun canSwipeDismissView(child: View): Boolean {
        return false
    }

}
