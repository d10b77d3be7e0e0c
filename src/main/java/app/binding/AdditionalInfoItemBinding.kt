/*
 * Binds one choice row: an icon shown as selected or not, a title from an
 * AdditionalInfoChoicesModel, and a card that hands the row's item and count to the section's
 * handler when tapped. Each setter stores its variable, ORs one bit into mDirtyFlags (section 1,
 * item 2, count 4) and requests a rebind. executeBindings takes and clears the flags under the
 * lock and updates only the views whose bits are set. invalidateAll replaces the flags with 8,
 * which refreshes the item views and attaches the card's click listener.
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
import app.util2.BindingAdapters
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoAdapter
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.google.android.material.card.MaterialCardView

/**
 * The parent gets slot 1 as the title, slot 2 as the icon and slot 3 as the view tied by
 * sViewsWithIds; slot 0, the card, is kept here.
 */
class AdditionalInfoItemBinding private constructor(root0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : AdditionalInfoBinding(bindingComponent, root0, bindings[2] as ImageView, bindings[1] as TextView, bindings[3] as View), ClickListener.ClickHandler {

    /**
     * Starts with every bit set, but init replaces it with 8 through invalidateAll before any
     * binding runs.
     */
    var mDirtyFlags: Long = -1
    val cardView: MaterialCardView
    val clickListener: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        icon.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        title.tag = null
        setRootTag(root0)
        // The source id 1 is handed back to onClick, which does not read it.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        val sectionListener_ = mSection
        val item_ = mItem
        val countValue_ = mCount
        // Nothing happens until a section is set. Once one is, the item and the count must also be
        // set, because both are force-unwrapped before the handler gets them.
        if (sectionListener_ != null) {
            val countValueInt: Int = countValue_!!
            sectionListener_.onItemClick.invoke(item_!!, countValueInt)
        }
    }

    override fun setSection(Section: AdditionalInfoAdapter.ClickListenerHolder?) {
        mSection = Section
        // The same lock guards executeBindings' read-and-clear, so a bit set here is never lost
        // between that read and the clear.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        // The ids 6, 21 and 34 used by these setters are the indices that setVariable routes back
        // to them.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setItem(Item: AdditionalInfoChoicesModel?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setCount(Count: Int?) {
        mCount = Count
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val rawItem = mItem
        // 0xa is the item bit (2) plus the full-rebind bit (8). A change to only the section or
        // only the count leaves the icon and title untouched: for example, flags 1 give 0xa and 1
        // = 0.
        val itemFlags = 0xaL and dirtyFlags
        val itemSelected: Boolean
        val itemName: String?
        if (itemFlags != 0L && rawItem != null) {
            itemSelected = rawItem.isSelected
            itemName = rawItem.name
        } else {
            itemSelected = false
            itemName = null
        }
        if (itemFlags != 0L) {
            BindingAdapters.bindItemSelected(icon, itemSelected)
            TextViewBindingAdapter.setText(title, itemName)
        }
        // Bit 8 comes only from invalidateAll, so the listener is attached on full rebinds and not
        // on every variable change.
        if (dirtyFlags and 8L != 0L) {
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
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * An unknown index returns false and leaves every variable unchanged.
     */
    override fun setVariable(variableIndex: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableIndex) {
            setSection(variable as AdditionalInfoAdapter.ClickListenerHolder?)
        } else if (21 == variableIndex) {
            setItem(variable as AdditionalInfoChoicesModel?)

        } else if (34 == variableIndex) {
            setCount(variable as Int?)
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
