/*
 * Binds one reason row: a selectable icon and a title taken from a DeleteReasonsModel, and a card
 * that passes the reason to a ReasonsAdapter.ClickListener when tapped. setClickListener and
 * setReason store their value, OR bit 1 or 2 into mDirtyFlags and request a rebind, while
 * invalidateAll replaces the flags with 4. executeBindings takes and clears the flags under the
 * lock. It refreshes the icon and title when bit 2 or 4 is set, and it attaches the card's click
 * listener only when bit 4 is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.chat.ui.ClickListener
import app.deletereason.DeleteReasonsModel
import app.reasons.ui.ReasonsAdapter
import app.util2.BindingAdapters
import com.google.android.material.card.MaterialCardView

/**
 * The parent gets slot 1 as the title, slot 2 as the icon and slot 3 as the view tied by
 * sViewsWithIds; slot 0, the card, stays here.
 */
class CardTextItemBinding private constructor(root: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : ItemImageBinding(bindingComponent, root, bindings[2] as ImageView, bindings[1] as TextView, bindings[3] as View), ClickListener.ClickHandler {

    var mDirtyFlags: Long = -1
    val cardView: MaterialCardView
    val clickListener: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        icon.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        title.tag = null
        setRootTag(root)
        // The source id 1 is handed back to onClick, which does not read it.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        val reasonListener_ = reasonListener
        val reason_ = reason
        // Without a listener a tap does nothing. With one, the reason must be set, because it is
        // force-unwrapped.
        if (reasonListener_ != null) {
            reasonListener_.onClick.invoke(reason_!!)
        }
    }

    override fun setClickListener(State: ReasonsAdapter.ClickListener?) {
        reasonListener = State
        // The same lock guards executeBindings' read-and-clear of the flags.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        // The ids 6 and 21 sent here are the indices that setVariable routes back to these
        // setters.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setReason(Profile: DeleteReasonsModel?) {
        reason = Profile
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val rawReason = reason
        // The mask 6 covers the reason (2) and a full rebind (4). For example, setReason on a
        // fresh binding gives 4 | 2 = 6.
        val reasonFlags = 6L and dirtyFlags
        val reasonTitle: String?
        val reasonSelected: Boolean
        // A null reason clears the title and shows the icon as unselected.
        if (reasonFlags != 0L && rawReason != null) {
            reasonTitle = rawReason.title
            reasonSelected = rawReason.isSelected
        } else {
            reasonTitle = null
            reasonSelected = false
        }
        if (reasonFlags != 0L) {
            BindingAdapters.bindItemSelected(icon, reasonSelected)
            TextViewBindingAdapter.setText(title, reasonTitle)
        }
        // Bit 4 comes only from invalidateAll, so the card listener is set on full rebinds only.
        if (dirtyFlags and 4L != 0L) {
            this.cardView.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops pending bits 1 and 2. Bit 4 alone already
            // refreshes every view those bits would touch.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never cause a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * An unknown index returns false and leaves both variables unchanged.
     */
    override fun setVariable(variableIndex: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableIndex) {
            setClickListener(variable as ReasonsAdapter.ClickListener?)
        } else if (21 == variableIndex) {
            setReason(variable as DeleteReasonsModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Ties one layout id to slot 3, the view passed as the parent's last argument.
            sViewsWithIds.put(2131430193, 3)
        }
    }
}
