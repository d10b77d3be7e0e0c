/*
 * Binds a recommended user card: name text, distance text, profile and approved badges, a circular
 * photo and a selection state on the badge image. setRecommendedUser sets dirty bit 1, setFollowed
 * sets bit 4 and invalidateAll sets bit 32. executeBindings refreshes the user-derived views under
 * mask 0x21 and the follow-derived views under mask 0x24. The approved badge shows only when
 * badge2 equals the approved status, and the profile badge shows only when the profile has an
 * address. The dirty flags are read and cleared under a lock on the binding.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.galleren.android.R
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.home.fragments.RecommendedUserBottomSheet
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.views.DuaButton
import app.util2.BindingAdapters

/**
 * Of the 12 mapped slots, the base class receives 1, 2, 3, 6, 7, 8, 10 and 11. Slots 0, 4 and 5
 * are used in init, and slot 9 is only cast.
 */
class RecommendedUserBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : RecommendedUserBinding(
    component,
    root,
    bindings[1] as TextView?,
    bindings[11] as ImageButton?,
    bindings[3] as TextView?,
    bindings[10] as TextView?,
    bindings[8] as DuaButton?,
    bindings[2] as ImageView?,
    bindings[7] as DuaButton?,
    bindings[6] as ImageView?,
) {
    /**
     * Bit 1 means the user changed, bit 4 followed changed and bit 32 a full rebind. Bits 64, 128,
     * 256 and 512 are added inside executeBindings from the location and approval checks.
     */
    var mDirtyFlags: Long = -1L

    val profileBadge: ImageView

    val approvedBadge: ImageView

    /**
     * Maps 12 views from the root, with no included layouts.
     */
    constructor(
        root: View,
        component: DataBindingComponent?
    ) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds)
    )

    init {
        // the table view is only type-checked
        bindings[9] as TableLayout?
        nameText.setTag(null)
        ageText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        profileBadge = bindings[4] as ImageView
        profileBadge.setTag(null)
        approvedBadge = bindings[5] as ImageView
        approvedBadge.setTag(null)
        photoImage.setTag(null)
        badgeImage.setTag(null)
        setRootTag(root)
        // Sets the flags to 32, so the first pass runs both the 0x21 and the 0x24 branches.
        invalidateAll()
    }

    override fun refreshView() {}

    override fun updateState() {}

    public override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val recommendedUser: RecommendedUserModel? = this.mRecommendedUser
        val followed: Boolean? = this.mFollowed
        // Mask 0x21 covers bits 1 and 32, so the user views refresh on a new user or a full
        // invalidation.
        val userFlags: Long = flags and 0x21L
        var location: String? = null
        val profileValue: Float?
        val url: String?
        var profileVisibility: Int
        val approvedVisibility: Int
        if (userFlags != 0L) {
            val status: String? = Badge2Status.APPROVED.status
            val recommended: Profile?
            val badge2: String?
            if (recommendedUser != null) {
                recommended = recommendedUser.profile
                profileValue = recommendedUser.profileValue
                badge2 = recommendedUser.badge2
            } else {
                badge2 = null
                recommended = null
                profileValue = null
            }
            if (recommended != null) {
                location = recommended.actualAddress
                url = recommended.pictureUrl
            } else {
                url = null
            }
            // A null badge2 or a null user counts as not approved. Example: a badge2 equal to the
            // approved status gives approvedVisibility 0 (VISIBLE) and adds bit 512; any other
            // value gives 8 (GONE) and bit 256.
            val equals: Boolean =
                badge2?.equals(status)
                    ?: false
            if (userFlags != 0L) {
                if (equals) {
                    flags = flags or 512L
                } else {
                    flags = flags or 256L
                }
            }
            // Location comes only from the profile's actualAddress. A null user or profile leaves
            // it null and the profile badge at 8 (GONE).
            val hasLocation: Boolean = location != null
            profileVisibility = 8
            approvedVisibility = if (equals) 0 else 8
            if ((flags and 0x21L) != 0L) {
                if (hasLocation) {
                    flags = flags or 128L
                } else {
                    flags = flags or 64L
                }
            }
            if (hasLocation) {
                profileVisibility = 0
            }
        } else {
            // These defaults never reach the views, because the views are only written under the
            // same 0x21 mask.
            url = null
            profileValue = null
            approvedVisibility = 0
            profileVisibility = 0
        }
        // Mask 0x24 covers bits 4 and 32. A null or false followed value selects the unselected
        // state.
        if ((0x24L and flags) != 0L) {
            val textView: TextView = nameText
            if (followed == true) {
                textView.setText(textView.context.resources.getString(R.string.recommended_user_text_view))
            } else {
                textView.setText(textView.context.resources.getString(R.string.recommended_user_text_view))
            }
            BindingAdapters.bindItemSelected(badgeImage, followed == true)
        }
        if ((flags and 0x21L) != 0L) {
            // The distance text is built from profileValue and the address together, and either
            // one may be null.
            BindingAdapters.bindDistance(ageText, profileValue, location)
            profileBadge.setVisibility(profileVisibility)
            approvedBadge.setVisibility(approvedVisibility)
            BindingAdapters.bindImageCircleUrl(photoImage, url, false)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so this never requests a rebind.
     */
    public override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return false
    }

    /**
     * Ids 29 and 12 store their values. Ids 23, 4 and 10 are cast and discarded but still return
     * true. Any other id returns false. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (29 == i) {
            setRecommendedUser(obj as RecommendedUserModel?)
        } else if (23 == i) {
            obj as UserLikesModel?
        } else if (12 == i) {
            setFollowed(obj as Boolean?)
        } else if (4 == i) {
            obj as Badge2Status?
        } else {
            if (10 != i) {
                return false
            }
            obj as RecommendedUserBottomSheet.Placeholder?
        }
        return true
    }

    /**
     * Bit 1 falls inside mask 0x21, so only the user-derived views refresh.
     */
    override fun setRecommendedUser(recommendedUser: RecommendedUserModel?) {
        this.mRecommendedUser = recommendedUser
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Bit 4 falls inside mask 0x24, so only the name text and the badge selection refresh.
     */
    override fun setFollowed(followed: Boolean?) {
        this.mFollowed = followed
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 7 to 11 hold views found by id only; executeBindings writes none of them.
         */
        init {
            sViewsWithIds.put(R.id.paramDuaButton2, 7)
            sViewsWithIds.put(R.id.paramDuaButton1, 8)
            sViewsWithIds.put(R.id.fragment_match_screen_bottomsheet_table_layout, 9)
            sViewsWithIds.put(R.id.paramTextView3, 10)
            sViewsWithIds.put(R.id.paramImageButton, 11)
        }
    }
}
