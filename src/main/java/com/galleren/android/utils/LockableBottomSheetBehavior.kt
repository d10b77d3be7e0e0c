/*
 * Bottom sheet behavior whose touch and nested-scroll callbacks are all gated on one flag. With
 * touchEnabled true, each override defers to BottomSheetBehavior. With it false, drags,
 * intercepts, nested scrolls and pre-flings are ignored, so the sheet does not move while nested
 * content can still scroll.
 */
package com.galleren.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V > {
    constructor(): super()
    /**
     * Matches BottomSheetBehavior's attribute constructor, the form CoordinatorLayout uses when it
     * builds a behavior named in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val touchEnabled: Boolean = true

    /**
     * A false result leaves the touch to the views below instead of dragging the sheet.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (touchEnabled) { super.onTouchEvent(parent, child, event) } else false
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return if (touchEnabled) {  super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type) } else false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (touchEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    /**
     * When the call is skipped, consumed stays untouched, so the scrolling child keeps the whole
     * dx and dy.
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (touchEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (touchEnabled) {  super.onInterceptTouchEvent(parent, child, event) } else false
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return if (touchEnabled) {  super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY) } else false
    }

}
