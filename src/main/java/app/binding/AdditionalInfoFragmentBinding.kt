/*
 * Shows an AdditionalInfoType as an icon, a title, a subtitle and a divider. setAdditionalInfoType
 * and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock. If any bit is set, it recomputes all four views
 * from the type in one pass.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment

/**
 * Slot 0 of the mapped array is the NestedScrollView root, which is cast only in init. Slots 5 and
 * 6 are filled through sViewsWithIds.
 */
class AdditionalInfoFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentAdditionalInfoBinding(
    bindingComponent,
    root,
    bindings[5] as ProgressBar,
    bindings[1] as ImageView,
    bindings[6] as RecyclerView,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[4] as View
) {
    /**
     * Value 1 marks a new type and value 2 a full invalidation. The starting -1 has every bit set.
     * The field is read and written only inside synchronized(this).
     */
    var dirtyFlags: Long = -1L

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    /**
     * Ends with invalidateAll, so the first executeBindings fills every view even before any type
     * is set.
     */
    init {
        this.divider.setTag(null)
        this.imageView.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        this.subtitleView.setTag(null)
        this.titleView.setTag("additional_info")
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites the flags with 2 rather than OR-ing. Because executeBindings tests mask 3, this
     * alone redraws everything from the current type.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 42 is taken, and any other id returns false. A value of another type makes the cast
     * throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (42 == variableId) {
            setAdditionalInfoType(variable as AdditionalInfoFragment.AdditionalInfoType?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setAdditionalInfoType(type: AdditionalInfoFragment.AdditionalInfoType?) {
        this.mAdditionalInfoType = type
        // ORs in bit 1, so a pending invalidation bit is kept until the next executeBindings.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(42)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Copy and reset happen under the lock. A setter called during binding therefore marks the
        // next cycle instead of being cleared.
        synchronized(this) {
            // capture dirty flags
            dirtyFlags = this.dirtyFlags
            // reset dirty flags for next cycle
            this.dirtyFlags = 0
        }
        val type = this.mAdditionalInfoType

        // After invalidateAll the flags are 2, and 2 and 3 is 2, so all views redraw. A type
        // change alone gives 1, which also redraws everything.
        if (dirtyFlags and 3L != 0L) {
            // icon of the info type
            val requestManager = Glide.with(this.imageView.context)
            // A null or unlisted type falls back to the same icon as LOOKING_FOR.
            val iconRes = when (type) {
                AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR -> 2131231764
                AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> 2131231607
                AdditionalInfoFragment.AdditionalInfoType.SMOKE -> 2131231863
                AdditionalInfoFragment.AdditionalInfoType.PETS -> 2131231806
                AdditionalInfoFragment.AdditionalInfoType.RELIGION -> 2131231837
                else -> 2131231764
            }
            requestManager.load(iconRes).into(this.imageView)

            // the title is only shown for some types
            this.titleView.setVisibility(
                when (type) {
                    AdditionalInfoFragment.AdditionalInfoType.PETS,
                    AdditionalInfoFragment.AdditionalInfoType.RELIGION -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            )

            // Each listed type maps to its own string, and a null type clears the subtitle with an
            // empty string.
            this.subtitleView.setText(
                when (type) {
                    AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR ->
                        subtitleView.getContext().getString(2132018672)
                    AdditionalInfoFragment.AdditionalInfoType.CHILDREN ->
                        subtitleView.getContext().getString(2132018374)
                    AdditionalInfoFragment.AdditionalInfoType.SMOKE ->
                        subtitleView.getContext().getString(2132018376)
                    AdditionalInfoFragment.AdditionalInfoType.PETS ->
                        subtitleView.getContext().getString(2132018375)
                    AdditionalInfoFragment.AdditionalInfoType.RELIGION ->
                        subtitleView.getContext().getString(2132019929)
                    else -> ""
                }
            )

            // This is the reverse of the title: the divider is GONE, taking no space, exactly when
            // the title is shown.
            this.divider.setVisibility(
                when (type) {
                    AdditionalInfoFragment.AdditionalInfoType.PETS,
                    AdditionalInfoFragment.AdditionalInfoType.RELIGION -> View.GONE

                    else -> View.VISIBLE
                }
            )
        }
    }

    companion object {
        // views without binding expressions, mapped to their binding index
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps the two view ids that have no binding expression to slots 5 and 6, which the
         * constructor casts to the ProgressBar and the RecyclerView.
         */
        init {
            sViewsWithIds.put(2131428214, 5)
            sViewsWithIds.put(2131429554, 6)
        }
    }
}
