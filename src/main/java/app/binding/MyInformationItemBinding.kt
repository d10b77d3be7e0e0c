/*
 * Binds one entry of a My Information list: an icon marked selected or not and a name from a
 * MyInformationChoicesModel, plus a card that reports the entry and its position to a
 * MyInformationAdapter.ClickListener. setProfileInfo, setSettings and setPosition store their
 * value, OR bit 1, 2 or 4 into mDirtyFlags and request a rebind. executeBindings swaps the flags
 * for zero under the lock and redraws only what the taken bits call for. invalidateAll sets the
 * flags to 8, which redraws the icon and name and attaches the card's click listener.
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
import com.galleren.android.profile_new.editprofile.my_information.MyInformationAdapter
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.google.android.material.card.MaterialCardView

/**
 * The parent receives slot 1 as the name text, slot 2 as the icon and slot 3 as the view tied by
 * sViewsWithIds; slot 0, the card, is held here.
 */
class MyInformationItemBinding private constructor(root0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : BindableEditBinding(bindingComponent, root0, bindings[2] as ImageView, bindings[1] as TextView, bindings[3] as View), ClickListener.ClickHandler {

    /**
     * Every bit starts set, but init overwrites it with 8 through invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val cardView: MaterialCardView
    val clickListener: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        iconView.tag = null
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        nameText.tag = null
        setRootTag(root0)
        // The source id 1 comes back to onClick, which does not read it.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        val profileInfoListener_ = mProfileInfo
        val settings_ = mSettings
        val positionValue = mPosition
        // A tap does nothing until a listener is set. After that, settings and position must both
        // be set, because both are force-unwrapped before the listener runs.
        if (profileInfoListener_ != null) {
            val positionValueInt: Int = positionValue!!
            profileInfoListener_.listener.invoke(settings_!!, positionValueInt)
        }
    }

    override fun setProfileInfo(ProfileInfo: MyInformationAdapter.ClickListener?) {
        mProfileInfo = ProfileInfo
        // The same lock guards the read-and-clear in executeBindings, so a concurrent setter
        // cannot lose its bit.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        // The ids 6, 21 and 34 match the indices that setVariable dispatches to these setters.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setSettings(Settings: MyInformationChoicesModel?) {
        mSettings = Settings
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setPosition(Position: Int?) {
        mPosition = Position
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
        val rawSettings = mSettings
        // 0xa is the settings bit (2) plus the full-rebind bit (8). For example, setPosition alone
        // gives flags 4, and 0xa and 4 = 0, so the icon and name are left as they are.
        val settingsFlags = 0xaL and dirtyFlags
        val settingsSelected: Boolean
        val settingsItemName: String?
        if (settingsFlags != 0L && rawSettings != null) {
            settingsSelected = rawSettings.isSelected
            settingsItemName = rawSettings.name
        } else {
            settingsSelected = false
            settingsItemName = null
        }
        if (settingsFlags != 0L) {
            BindingAdapters.bindItemSelected(iconView, settingsSelected)
            TextViewBindingAdapter.setText(nameText, settingsItemName)
        }
        // Only invalidateAll sets bit 8, so the listener is reattached on full rebinds alone.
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

    /**
     * Assigns rather than ORs. Pending bits 1 to 4 are dropped, but bit 8 already covers every
     * view they affect.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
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
            setProfileInfo(variable as MyInformationAdapter.ClickListener?)
        } else if (21 == variableIndex) {
            setSettings(variable as MyInformationChoicesModel?)

        } else if (34 == variableIndex) {
            setPosition(variable as Int?)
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
