/*
 * Holds the app bar layout, toolbar and title text of an app bar, and accepts a ToolbarViewModel
 * under variable id 3. Setting that variable ORs bit 1 into mDirtyFlags and requests a rebind, and
 * invalidateAll replaces the flags with 2. executeBindings takes and clears the flags under the
 * lock; when bit 1 or 2 is set, the only step it runs is unboxing a null Int, and it writes
 * nothing to the three views.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.toolbar.ToolbarViewModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Slot 0 of the mapped array is the app bar layout, slot 1 the toolbar and slot 2 the title text.
 */
class AppBarBindingImpl private constructor(root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : AppBarBinding(bindingComponent, root, bindings[0] as AppBarLayout, bindings[1] as Toolbar, bindings[2] as TextView) {

    var mDirtyFlags: Long = -1

    /**
     * Three views are mapped, and none is tied by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        appBar.tag = null
        toolbar.tag = null
        titleText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModelFlags = dirtyFlags and 3L
        if (viewModelFlags != 0L) {
            ViewDataBinding.safeUnbox(null as Int?)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val variableSet: Boolean
        if (3 == variableId) {
            // A value of another type throws ClassCastException here; the value itself is not
            // kept.
            variable as ToolbarViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            notifyPropertyChanged(3)
            super.requestRebind()
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

}
