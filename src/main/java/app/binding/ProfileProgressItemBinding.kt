/*
 * Binds a ProfileProgressItem to a card holding a step icon, a title, a percentage text and a
 * description, and forwards card clicks to a ClickListenerHolder. Each setter stores its value,
 * sets a dirty bit (1 for the item, 2 for the holder) and requests a rebind; invalidateAll sets
 * bit 4. executeBindings clears the bits under the lock and redraws the views when bit 1 or 4 is
 * set. It attaches the click listener only when bit 4 is set, and onClick reads the holder and
 * item at click time.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressAdapter
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem
import com.google.android.material.card.MaterialCardView
import app.chat.ui.ClickListener

/**
 * Maps five views from the root with no extra id table. Slot 0 is the MaterialCardView root, and
 * slots 1 to 4 go to the superclass.
 */
class ProfileProgressItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ProfileProgressBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as TextView
), ClickListener.ClickHandler {
    /**
     * Starts at -1, so every bit is set until init calls invalidateAll, which replaces the value
     * with 4.
     */
    var dirtyFlags: Long = -1L

    val cardView: MaterialCardView = bindings[0] as MaterialCardView

    val clickListener: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null)
    )

    init {
        this.cardView.setTag(null)
        this.countText.setTag(null)
        this.iconView.setTag(null)
        this.subtitleText.setTag(null)
        this.titleText.setTag(null)
        setRootTag(root)
        // listeners
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 21 takes the item and id 6 takes the holder. Any other id returns false, and a value of
     * the wrong type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (21 == variableId) {
            setProgressItem(variable as ProfileProgressItem?)
        } else if (6 == variableId) {
            setProgressState(variable as ProfileProgressAdapter.ClickListenerHolder?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setProgressItem(progressItem: ProfileProgressItem?) {
        this.mProgressItem = progressItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * Bit 2 is in neither mask of executeBindings, so changing the holder redraws nothing. onClick
     * reads the new holder directly.
     */
    override fun setProgressState(progressState: ProfileProgressAdapter.ClickListenerHolder?) {
        this.mProgressState = progressState

        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // These defaults apply when the item is null: unfilled styling, position 0 and null texts.
        var progressItemFilled = false
        var progressItemPercent: String? = null
        var progressItemPosition = 0
        var progressItemTitle: String? = null
        var progressItemDesc: String? = null
        val dirtyFlags: Long
        synchronized(this) {
            // capture dirty flags
            dirtyFlags = this.dirtyFlags
            // reset dirty flags for next cycle
            this.dirtyFlags = 0
        }
        val progressItem = this.progressItem

        // Mask 5 covers bit 1 or bit 4, meaning a new item or a full invalidation.
        if (dirtyFlags and 5L != 0L) {
            if (progressItem != null) {
                // read progressItem.isFilled
                progressItemFilled = progressItem.isFilled
                // read progressItem.percentage
                progressItemPercent = progressItem.percentage
                // read progressItem.title
                progressItemTitle = progressItem.title
                // read progressItem.desc
                progressItemDesc = progressItem.desc
                // read progressItem.position
                progressItemPosition = progressItem.position
            }
        }
        if (dirtyFlags and 5L != 0L) {
            // icon of the step, positions 1 to 5
            when (progressItemPosition) {
                1 -> iconView.setImageResource(2131231684)
                2 -> iconView.setImageResource(2131231685)
                3 -> iconView.setImageResource(2131231686)
                4 -> iconView.setImageResource(2131231687)
                5 -> iconView.setImageResource(2131231688)
            }

            iconView.setBackgroundResource(if (progressItemFilled)
                2131232265
            else
                2131232266)

            // The tint goes to whichever drawable the view holds now, either the one set just
            // above or the one kept from before.
            val drawable = iconView.getDrawable()
            val colorInt = if (progressItemFilled)
                ContextCompat.getColor(iconView.getContext(), 2131099906)
            else
                ContextCompat.getColor(iconView.getContext(), 2131099790)

            drawable.setTint(colorInt)

            TextViewBindingAdapter.setText(this.titleText, progressItemTitle)

            // The percentage text has its own filled color but shares the unfilled color with the
            // icon tint.
            subtitleText.setTextColor(
                if (progressItemFilled)
                    ContextCompat.getColor(subtitleText.getContext(), 2131099925)
                else
                    ContextCompat.getColor(
                        subtitleText.getContext(),
                        2131099790
                    )
            )

            TextViewBindingAdapter.setText(this.subtitleText, progressItemPercent)
            TextViewBindingAdapter.setText(this.countText, progressItemDesc)
        }
        // Only invalidateAll sets bit 4, so the listener is attached on the first bind and after
        // later invalidations, not on every item change.
        if (dirtyFlags and 4L != 0L) {
            this.cardView.setOnClickListener(this.clickListener)
        }
    }

    /**
     * Does nothing while no holder is set. Otherwise it passes the item held at click time to the
     * holder's onItemClick.
     */
    override fun onClick(position: Int) {
        // localize variables for thread safety
        val progressState = this.progressState
        val progressStateJavaLangObjectNull = progressState != null
        val progressItem = this.progressItem

        if (progressStateJavaLangObjectNull) {
            progressState!!.onItemClick(progressItem!!)
        }
    }
}
