/*
 * Binds one match list row: the user's first name, a rounded picture and two indicator views. A
 * click on the root forwards the bound model to a MatchClickListener. setUserMatches and
 * setCallback set dirty bits 1 and 2 and request a rebind, while invalidateAll sets bit 4, which
 * executeBindings uses to attach the click listener. executeBindings prefers the profile thumbnail
 * and falls back to the full picture URL when the thumbnail is null. The dirty flags are guarded
 * by synchronizing on the binding.
 */
package app.binding

import app.chat.adapters.MatchClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.chat.ui.ClickListener
import com.galleren.android.chat.model.UserMatchesModel
import app.social.MatchPictures
import app.social.UserModelMatch
import app.util2.BindingAdapters

/**
 * Slots 1, 2, 3, 4 and 6 of the mapped array go to the base class. Slot 0 is the root layout, and
 * slot 5 is only cast.
 */
class MatchItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ItemBindingBase(
    bindingComponent,
    root,
    bindings[6] as ImageView?,
    bindings[4] as ImageView?,
    bindings[2] as ImageView?,
    bindings[1] as ImageView?,
    bindings[3] as TextView?,
), ClickListener.ClickHandler {
    /**
     * Bit 1 means the model changed, bit 2 the callback changed and bit 4 a full rebind. Bits 8
     * and 16 are added inside executeBindings to record whether the thumbnail or the full picture
     * is used.
     */
    var mDirtyFlags: Long = -1L

    val rootLayout: ConstraintLayout
    val clickHandler: ClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds),
    )

    init {
        // the table view is only type-checked
        bindings[5] as TableLayout?
        typeIndicator.setTag(null)
        seenIndicator.setTag(null)
        matchPicture.setTag(null)
        nameText.setTag(null)
        // The root layout is the clickable target for the whole row.
        rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.setRootTag(root)
        // A single listener with id 1; onClick ignores the id.
        clickHandler = ClickListener(this, 1)
        this.invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val userMatches: UserMatchesModel? = this.userMatches
        // Mask 5 covers bits 1 and 4, so the views refresh when the model changes or everything is
        // invalidated, but not when only the callback changes.
        val flags: Long = dirtyFlags and 5L
        var userDefaultPictureUrl = false
        var userPictureUrl: String? = null
        val isShowSeen: Boolean
        val isShowType: Boolean
        val picturesItem: MatchPictures?
        val userFirstName: String?
        val userPictureUrl2: String?
        if (flags != 0L) {
            // A null model or user leaves both indicator flags false and the name null.
            val user: UserModelMatch?
            if (userMatches != null) {
                isShowSeen = userMatches.showSeen
                isShowType = userMatches.showType
                user = userMatches.user
            } else {
                isShowSeen = false
                isShowType = false
                user = null
            }
            if (user != null) {
                picturesItem = user.profile
                userFirstName = user.firstName
            } else {
                userFirstName = null
                picturesItem = null
            }
            // Example: a profile whose thumbnailUrl is null sets userDefaultPictureUrl, which adds
            // bit 16, so the full pictureUrl is used below. A non-null thumbnail adds bit 8 and is
            // used directly.
            userPictureUrl2 = if (picturesItem != null) picturesItem.thumbnailUrl else null
            if (userPictureUrl2 == null) {
                userDefaultPictureUrl = true
            }
            if (flags != 0L) {
                if (userDefaultPictureUrl) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 8L
                }
            }
        } else {
            isShowSeen = false
            isShowType = false
            userFirstName = null
            picturesItem = null
            userPictureUrl2 = null
        }
        // the full picture is only used when there is no thumbnail
        val fullPictureUrl: String? =
            if ((dirtyFlags and 0x10L) != 0L && picturesItem != null) picturesItem.pictureUrl else null
        val bindFlags: Long = 5L and dirtyFlags
        if (bindFlags != 0L) {
            userPictureUrl = if (userDefaultPictureUrl)
                fullPictureUrl
            else
                userPictureUrl2
        }
        // Both checks use the same mask as the URL choice, so the picked URL is the one passed to
        // the image adapter.
        if (bindFlags != 0L) {
            BindingAdapters.bindVisibilityFlag(typeIndicator, isShowType)
            BindingAdapters.bindVisibilityFlag(seenIndicator, isShowSeen)

            BindingAdapters.bindImageUrlCorner(matchPicture, userPictureUrl)

            TextViewBindingAdapter.setText(nameText, userFirstName)
        }
        // The click listener is attached only after invalidateAll, not on model or callback
        // changes.
        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(this.clickHandler)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 26 takes the model and id 6 takes the callback. Other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = false
        if (26 == variableId) {
            setUserMatches(variable as UserMatchesModel?)
            variableSet = true
        } else if (6 == variableId) {
            setCallback(variable as MatchClickListener?)
            variableSet = true
        }
        return variableSet
    }

    /**
     * Bit 1 is inside the mask 5 used by executeBindings, so the row redraws on the next pass.
     */
    override fun setUserMatches(userMatches: UserMatchesModel?) {
        this.userMatches = userMatches
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Bit 2 lies outside every mask executeBindings checks, so no view changes. onClick reads the
     * new callback on the next click.
     */
    override fun setCallback(callback: MatchClickListener?) {
        this.callback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * The model is passed even when it is null. With no callback set, the click is ignored.
     */
    override fun onClick(_internalCallbackViewClick2: Int) {
        val callback2: MatchClickListener? = this.callback
        val userMatches = this.userMatches
        if (callback2 != null)
            callback2.onItemClick(userMatches)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Static ids map to slots 5 and 6, which are views with no binding expression.
         */
        init {
            sViewsWithIds.put(2131429853, 5)
            sViewsWithIds.put(2131427679, 6)
        }
    }
}
