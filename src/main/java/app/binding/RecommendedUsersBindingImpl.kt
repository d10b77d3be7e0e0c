/*
 * Binds a recommended-user profile card layout. Each setter stores a value, sets one bit in a
 * shared dirty mask and requests a rebind; executeBindings later snapshots and clears that mask
 * and redraws only the views whose inputs changed. The title is used as the image address loaded
 * into the icon. Count, together with the user's zodiac flag, decides whether that image is
 * blurred and whether the frame container shows. The three click areas route through ClickListener
 * to handleCallback, which steps between picture tabs by pushing a new title and count back into
 * the fragment's binding, or opens the photos sheet. The companion maps layout ids to binding
 * slots and binds the two included layouts, throwing when a required child view is absent.
 */
package app.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.models.Picture
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.views.DuaButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.chat.ui.ClickListener
import app.photos2.ManagePhotosSheet
import analytics.UnlockSource
import app.util2.BindingAdapters
import app.util2.dpToPxWithContext
import app.util2.toCdnUrl

/**
 * The primary constructor only casts slots of the mapped bindings array into the base class's
 * typed fields, so each slot number must match the view type the layout puts there. Slots 22 and
 * 24 hold the roots of included layouts, which are wrapped in their own binding objects, or left
 * null when the slot is empty. A slot holding a different view type fails with a
 * ClassCastException while the binding is being built.
 */
class RecommendedUsersBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : RecommendedUsersBinding(component, root, bindings[57] as TextView?, bindings[6] as FrameLayout?, bindings[7] as DuaButton?, bindings[52] as RecyclerView?, bindings[51] as TextView?, if (bindings[22] != null) IncludedLayoutBinding.bind(bindings[22] as View) else null, bindings[60] as LinearLayout?, bindings[53] as MaterialCardView?, bindings[28] as ImageButton?, bindings[39] as LinearLayout?, bindings[38] as FrameLayout?, bindings[61] as MaterialCardView?, bindActionBar(bindings[24] as View?), bindings[37] as ImageView?, bindings[21] as ConstraintLayout?, bindings[26] as View?, bindings[55] as ImageView?, bindings[1] as ImageView?, bindings[58] as RecyclerView?, bindings[56] as TextView?, bindings[54] as View?, bindings[19] as LinearLayout?, bindings[15] as LinearLayout?, bindings[17] as LinearLayout?, bindings[45] as LinearLayout?, bindings[13] as LinearLayout?, bindings[11] as ConstraintLayout?, bindings[48] as LinearLayout?, bindings[9] as ConstraintLayout?, bindings[65] as MaterialCardView?, bindings[3] as LinearLayout?, bindings[40] as RecyclerView?, bindings[0] as MotionLayout?, bindings[41] as TextView?, bindings[5] as View?, bindings[4] as View?, bindings[30] as ProgressBar?, bindings[29] as ImageButton?, bindings[63] as MaterialCardView?, bindings[2] as TabLayout?, bindings[20] as TextView?, bindings[16] as TextView?, bindings[18] as TextView?, bindings[47] as TextView?, bindings[14] as TextView?, bindings[12] as TextView?, bindings[50] as TextView?, bindings[10] as TextView?, bindButton(bindings[23] as View?)), ClickListener.ClickHandler {

    // mapBindings walks the view tree and fills an array of 69 slots. It uses sViewsWithIds for
    // the id-based slots and passes null because this layout has no include table.
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 69, null, sViewsWithIds))

    // 0x80 requests a full rebind, lower bits mark the changed variables
    private var mDirtyFlags: Long = -1

    // callbacks
    private val mCallback1: ClickListener
    // mCallback2 carries source id 1 and is attached to previousPictureArea. mCallback1 carries id
    // 2 and goes on nextPictureArea, and mCallback3 carries id 3 for actionButton. handleCallback
    // tells the clicks apart only by these ids, so they must stay in step with its branches.
    private val mCallback2: ClickListener
    private val mCallback3: ClickListener

    // Tags placed in the layout to locate these views are cleared once the views have been mapped
    // into fields.
    init {
        frameContainer.setTag(null)
        actionButton.setTag(null)
        contentLayout.setTag(null)
        userPhotoProfile.setTag(null)
        descriptionContainer.setTag(null)
        jobsContainer.setTag(null)
        languagesContainer.setTag(null)
        distanceContainer.setTag(null)
        locationLayout.setTag(null)
        infoLayout.setTag(null)
        tabsContainer.setTag(null)
        (bindings[8] as ConstraintLayout).setTag(null)
        motionLayout.setTag(null)
        nextPictureArea.setTag(null)
        previousPictureArea.setTag(null)
        userPhotoTabs.setTag(null)
        descriptionTextView.setTag(null)
        jobsTextView.setTag(null)
        languagesTextView.setTag(null)
        distanceTextView.setTag(null)
        locationTextView.setTag(null)
        nameAgeTextView.setTag(null)
        setRootTag(root)
        // The callbacks must exist before invalidateAll, because the first binding pass, which
        // runs under the 0x80 bit, attaches them to the click areas.
        mCallback1 = ClickListener(this, 2)
        mCallback2 = ClickListener(this, 1)
        mCallback3 = ClickListener(this, 3)
        // This replaces the initial all-ones mask with 0x80, so the first pass after construction
        // is a full bind.
        invalidateAll()
    }

    /**
     * executeBindings() is where all the ui fields are ACTUALLY rendered again, so this function
     * should contain whatever condition clauses that decides what ui fields to be displayed/hidden or
     * so.
     */
    override fun executeBindings() {
        // The mask is read and zeroed under the same lock the setters use. A setter that runs
        // while this pass is binding therefore leaves a fresh bit for the next pass instead of
        // being lost. The bits are 0x1 handler, 0x4 title, 0x8 user, 0x10 count, 0x20 recommended
        // user, 0x40 visible and 0x80 full rebind.
        var localMDirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        // initializing local variables
        val localTitle = title
        // Every variable is read once into a local, so a single pass works on one consistent set
        // of values.
        val localUser = user
        val localCount = count
        val localRecommendedUser = recommendedUser
        val localVisible = visible

        var countGreaterThan0 = false
        // Mask 0x9C covers title, user, count and full rebind. safeUnbox turns a null count into
        // 0, so null or 0 gives false. The result is recorded as one of two derived bits, 0x200000
        // or 0x100000, which later steps test.
        if ((localMDirtyFlags and 0x9CL) != 0L) {
            countGreaterThan0 = ViewDataBinding.safeUnbox(localCount) > 0
            localMDirtyFlags = localMDirtyFlags or (if (countGreaterThan0) 0x200000L else 0x100000L)
        }

        var nameAndAge: String? = null
        var recommendedUserDistance: Float? = null
        var recommendedUserValueAddress: String? = null
        var recommendedUserValueDescription: String? = null
        var recommendedUserValueJobs: String? = null
        var recommendedUserValueLanguages: String? = null
        var recommendedUserValueDistance: String? = null
        var languagesEqualsNull = false
        var descriptionEqualsNull = false
        var jobEqualsNull = false
        var distanceEqualsNull = false
        var languagesNotNull = false
        var jobsNotNull = false
        var distanceNotNull = false
        var picturesVisibility = 0
        var recommendedUserLatitude: Double? = null
        var latitudeNotNull = false

        // Mask 0xE0 covers the recommended user, visible and full rebind. The inner 0xA0 blocks
        // run only when the recommended user itself changed or on a full rebind.
        if ((localMDirtyFlags and 0xE0L) != 0L) {
            if ((localMDirtyFlags and 0xA0L) != 0L) {
                var recommendedUserCognitoId: String? = null
                var recommendedUserAge = 0
                if (localRecommendedUser != null) {
                    recommendedUserDistance = localRecommendedUser.profileValue
                    recommendedUserCognitoId = localRecommendedUser.cognitoUserId
                    recommendedUserAge = localRecommendedUser.age
                }
                // The string template prints null as "null". An id "x" with age 25 gives "x, 25",
                // and a null recommended user gives "null, 0".
                nameAndAge = "$recommendedUserCognitoId, $recommendedUserAge"
            }

            val recommendedUserValueObject: Profile? = localRecommendedUser?.profile

            if ((localMDirtyFlags and 0xA0L) != 0L) {
                var recommendedUserValuePictures: List<Picture>? = null
                if (recommendedUserValueObject != null) {
                    recommendedUserValueAddress = recommendedUserValueObject.address
                    recommendedUserValueLanguages = recommendedUserValueObject.languages
                    recommendedUserValueDescription = recommendedUserValueObject.description
                    recommendedUserValueJobs = recommendedUserValueObject.jobs
                    recommendedUserValuePictures = recommendedUserValueObject.pictures
                    recommendedUserValueDistance = recommendedUserValueObject.distance?.toString()
                }

                // Null fields are later shown as empty text, while the separate not-null checks
                // feed the visibility decisions.
                languagesEqualsNull = recommendedUserValueLanguages == null
                descriptionEqualsNull = recommendedUserValueDescription == null
                jobEqualsNull = recommendedUserValueJobs == null
                distanceEqualsNull = recommendedUserValueDistance == null

                // flagging
                localMDirtyFlags = localMDirtyFlags or (if (languagesEqualsNull) 0x80000000L else 0x40000000L)
                // The high bits set here exist only in this local copy and never go back into
                // mDirtyFlags. They record which branch each condition took, so later steps can
                // skip reading values that cannot matter.
                localMDirtyFlags = localMDirtyFlags or (if (descriptionEqualsNull) 0x8000000L else 0x4000000L)
                localMDirtyFlags = localMDirtyFlags or (if (jobEqualsNull) 0x800000L else 0x400000L)
                localMDirtyFlags = localMDirtyFlags or (if (distanceEqualsNull) 0x2000L else 0x1000L)

                // A null picture list counts as not empty, so the tabs stay VISIBLE. Only an
                // actual empty list hides them.
                val picturesIsEmpty = recommendedUserValuePictures?.isEmpty() ?: false
                localMDirtyFlags = localMDirtyFlags or (if (picturesIsEmpty) 0x200L else 0x100L)

                languagesNotNull = recommendedUserValueLanguages != null
                jobsNotNull = recommendedUserValueJobs != null
                picturesVisibility = if (picturesIsEmpty) View.GONE else View.VISIBLE
                distanceNotNull = recommendedUserValueDistance != null

                localMDirtyFlags = localMDirtyFlags or (if (languagesNotNull) 0x20000000L else 0x10000000L)
                localMDirtyFlags = localMDirtyFlags or (if (jobsNotNull) 0x20000L else 0x10000L)
                localMDirtyFlags = localMDirtyFlags or (if (distanceNotNull) 0x8000L else 0x4000L)
            }

            // The distance is read whenever any 0xE0 bit is set, including when only visible changed,
            // because it gates the location row.
            recommendedUserLatitude = recommendedUserValueObject?.distance
            latitudeNotNull = recommendedUserLatitude != null
            localMDirtyFlags = localMDirtyFlags or (if (latitudeNotNull) 0x2000000L else 0x1000000L)
        }

        // For a non-null Double, equals("") is false, so this is true whenever latitude is
        // present.
        var latitudeNotEmpty = if ((localMDirtyFlags and 0x2000000L) != 0L) !(recommendedUserLatitude?.equals("") ?: false) else false
        // Jobs count as shown only when not null and not exactly empty. For example, "" hides the
        // row, while " " keeps it visible.
        val jobEqualsEmptyStr = if ((localMDirtyFlags and 0x20000L) != 0L) recommendedUserValueJobs != "" else false

        var descriptionText: String? = null
        var jobsText: String? = null
        var distanceText: String? = null
        var languagesText: String? = null
        if ((localMDirtyFlags and 0xA0L) != 0L) {
            // Null texts become "" so the TextViews are cleared rather than keeping the previous
            // user's text.
            descriptionText = if (descriptionEqualsNull) "" else recommendedUserValueDescription
            jobsText = if (jobEqualsNull) "" else recommendedUserValueJobs
            distanceText = if (distanceEqualsNull) "" else recommendedUserValueDistance
            languagesText = if (languagesEqualsNull) "" else recommendedUserValueLanguages
        }

        var localUserIsManualZodiacSign = false
        if ((localMDirtyFlags and 0x200000L) != 0L) {
            // The user is consulted only when count was positive, so a count of 0 or null never
            // turns on the blur, whatever the user's flag says.
            localUserIsManualZodiacSign = localUser?.isManualZodiacSign ?: false
        }

        // Languages and distance follow the same rule as jobs: shown only when not null and not
        // exactly empty.
        var showLanguages = if ((localMDirtyFlags and 0x20000000L) != 0L) recommendedUserValueLanguages != "" else false
        var showDistance = if ((localMDirtyFlags and 0x8000L) != 0L) recommendedUserValueDistance != "" else false
        var showJobs = false
        if ((localMDirtyFlags and 0xA0L) != 0L) {
            // This repeats the null checks, so a false set in the earlier flag step cannot be
            // overridden.
            if (!distanceNotNull) {
                showDistance = false
            }
            showJobs = if (!jobsNotNull) false else jobEqualsEmptyStr
            if (!languagesNotNull) {
                showLanguages = false
            }
        } else {
            // Without a recommended-user change nothing here is rebound, so these values are not
            // used.
            showLanguages = false
            showDistance = false
        }

        var frameContainerVisibility = 0
        // The frame container shows only when count is above 0 and the user's manual zodiac flag
        // is true. For example, count 2 with the flag set gives VISIBLE; count 0 gives GONE. The
        // container is updated only when user, count or full rebind is dirty.
        if ((localMDirtyFlags and 0x9CL) != 0L) {
            if (!countGreaterThan0) {
                localUserIsManualZodiacSign = false
            }
            if ((localMDirtyFlags and 0x98L) != 0L) {
                localMDirtyFlags = localMDirtyFlags or (if (localUserIsManualZodiacSign) 0x80000L else 0x40000L)
            }
            // When only the title changed, this computes VISIBLE, but the value is not applied,
            // because the write below also requires 0x98.
            frameContainerVisibility = if ((localMDirtyFlags and 0x98L) != 0L && !localUserIsManualZodiacSign) View.GONE else View.VISIBLE
        } else {
            localUserIsManualZodiacSign = false
        }

        // A null latitude forces the not-empty result to false. The outcome is recorded as derived
        // bit 0x800 or 0x400.
        if ((localMDirtyFlags and 0xE0L) != 0L) {
            if (!latitudeNotNull) {
                latitudeNotEmpty = false
            }
            localMDirtyFlags = localMDirtyFlags or (if (latitudeNotEmpty) 0x800L else 0x400L)
        } else {
            latitudeNotEmpty = false
        }

        // The location row shows only when latitude is present and visible is false or null,
        // because safeUnbox maps null to false. For example, latitude present with visible true
        // hides the row.
        var showLocation = if ((localMDirtyFlags and 0x800L) != 0L) !ViewDataBinding.safeUnbox(localVisible) else false
        val locationChanged = (localMDirtyFlags and 0xE0L) != 0L
        if (!locationChanged || !latitudeNotEmpty) {
            showLocation = false
        }

        if ((localMDirtyFlags and 0x98L) != 0L) {
            frameContainer.visibility = frameContainerVisibility
        }

        if ((localMDirtyFlags and 0x80L) != 0L) {
            // Listeners are set only on a full rebind, because the callback objects never change
            // after construction.
            actionButton.setOnClickListener(mCallback3)
            nextPictureArea.setOnClickListener(mCallback1)
            previousPictureArea.setOnClickListener(mCallback2)
        }

        if ((localMDirtyFlags and 0x9CL) != 0L) {
            // The icon reloads when title, user or count changes, since the blur depends on user
            // and count. A null title leaves the icon as it was.
            val localIcon = userPhotoProfile
            if (localTitle != null) {
                val appRadius = localIcon.context.dpToPxWithContext(10.0f)
                val glideRequestOptions = RequestOptions()

                if (localUserIsManualZodiacSign) {
                    // Blur is applied first, then center crop, then rounding of the top two
                    // corners only, with a radius of 10dp converted to pixels.
                    glideRequestOptions.transform(BlurTransformation(5), CenterCrop(), GranularRoundedCorners(appRadius, appRadius, 0f, 0f))
                } else {
                    glideRequestOptions.transform(CenterCrop(), GranularRoundedCorners(appRadius, appRadius, 0f, 0f))
                }
                glideRequestOptions.placeholder(2131231580)

                // The title is converted by toCdnUrl before loading and cached on disk using
                // DiskCacheStrategy.RESOURCE.
                val url = localTitle.toCdnUrl()
                Glide.with(localIcon.context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(glideRequestOptions).into(localIcon)
            }
        }

        if ((localMDirtyFlags and 0xA0L) != 0L) {
            val trimmedDescription = recommendedUserValueDescription?.trim()
            // The description is trimmed before the check, so a value of only spaces hides its
            // container.
            descriptionContainer.visibility = if (trimmedDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            BindingAdapters.bindVisibilityFlag(jobsContainer, showJobs)
            BindingAdapters.bindVisibilityFlag(languagesContainer, showLanguages)
            BindingAdapters.bindVisibilityFlag(distanceContainer, showDistance)
            // Both the tab container and the tab strip use the same visibility, so an empty
            // picture list hides both.
            tabsContainer.visibility = picturesVisibility
            userPhotoTabs.visibility = picturesVisibility
            TextViewBindingAdapter.setText(descriptionTextView, descriptionText)
            TextViewBindingAdapter.setText(jobsTextView, jobsText)
            TextViewBindingAdapter.setText(languagesTextView, languagesText)
            TextViewBindingAdapter.setText(distanceTextView, distanceText)
            // bindDistance receives the numeric distance and the profile address together and
            // decides the location text itself.
            BindingAdapters.bindDistance(locationTextView, recommendedUserDistance, recommendedUserValueAddress)
            TextViewBindingAdapter.setText(nameAgeTextView, nameAndAge)
        }

        // The location visibility is written on every pass where recommended user, visible or full
        // rebind is dirty. This is why a change to visible alone can still show or hide the row.
        if (locationChanged) {
            BindingAdapters.bindVisibilityFlag(locationLayout, showLocation)
        }
    }

    // The binding does not use this hook.
    override fun refresh() {}

    /**
     * setVisible() mainly does a data assignment job.
     */
    override fun setVisible(vm: Boolean?) {
        // Every setter follows the same order: store the field, set its dirty bit under the lock,
        // notify observers with its variable id, then request a rebind. The id passed to
        // notifyPropertyChanged is the one setVariable maps back to this setter. Visible dirties
        // bit 0x40, which affects only the location row.
        mVisible = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * setUser() mainly does a data assignment job.
     */
    override fun setUser(user: UserModel?) {
        // Bit 0x8 re-runs the frame container and icon steps, because the zodiac flag drives both.
        mUser = user
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    /**
     * setRecommendedUser() mainly does a data assignment job.
     */
    override fun setRecommendedUser(recommendedUserModel: RecommendedUserModel?) {
        // Bit 0x20 drives the name, texts, visibilities, tabs and location row.
        mRecommendedUser = recommendedUserModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    /**
     * setCount() mainly does a data assignment job.
     */
    override fun setCount(count: Int?) {
        // handleCallback sets count to the selected tab position after each step. Moving to tab 0
        // therefore hides the frame container and removes the blur.
        mCount = count
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(41)
        requestRebind()
    }

        /**
         * setTitle() mainly does a data assignment job.
         */
        override fun setTitle(title: String?) {
        // A new title reloads the icon image.
        mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

        /**
         * setHandler() mainly does a data assignment job.
         */
        override fun setHandler(handler: UserProfileFragment.SwipeActions?) {
        // Bit 0x1 is not tested by any mask in executeBindings. The handler is read only when a
        // click arrives, so setting it changes no view.
        mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

        /**
         * hasPendingBindings() returns bool to check if there's pending binding/ongoing process binding.
         */
        override fun hasPendingBindings(): Boolean {
        // Any set bit means a pending pass, including the all-ones value the mask holds before
        // init runs invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

        /**
         * setVariable(Int, Any?) assigns a layout variable by its id.
         */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws a ClassCastException from the cast.
        var variableSet = true
        if (10 == variableId) {
            setHandler(variable as UserProfileFragment.SwipeActions?)
        } else if (18 == variableId) {
            variable as Boolean?
        } else if (40 == variableId) {
            setTitle(variable as String?)
        } else if (30 == variableId) {
            setUser(variable as UserModel?)
        } else if (41 == variableId) {
            setCount(variable as Int?)
        } else if (45 == variableId) {
            setRecommendedUser(variable as RecommendedUserModel?)
        } else if (19 == variableId) {
            setVisible(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // The mask is replaced, not combined, because every mask tested in executeBindings includes
    // 0x80. A full rebind already covers any bits that were pending.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    // Returning false means no field change ever triggers a rebind here; only the setters do.
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * handleCallback(Int) handles the clicks: 1 shows the previous picture, 2 the next one,
     * 3 opens the photos sheet.
     */
    override fun onClick(sourceId: Int) {
        // Tab 0 shows the profile picture, and tab k at 1 or higher shows pictures[k - 1].
        // Each click sets the title of the tab it moves to. When the fragment's binding is null,
        // the !! calls throw.
        if (sourceId == 1) {
            val handler = handler ?: return

            val fragment = handler.fragment
            val tabPos = fragment.binding!!.userPhotoTabs.selectedTabPosition

            // On tab 0 there is nothing before it, so only the count is refreshed.
            if (tabPos > 0) {
                if (tabPos == 1) {
                    val binding = fragment.binding!!
                    binding.setTitle(fragment.recommendedUserModel.profile.pictureUrl)
                } else {
                    val binding = fragment.binding!!
                    // From tab 3 the title becomes pictures[1].url and tab 2 is selected. The
                    // pageListener is then told the new position, 2.
                    binding.setTitle(fragment.recommendedUserModel.profile.pictures[tabPos - 2].url)
                }

                val previousTabPos = tabPos - 1
                val previousTabPositionFromCurrentPosition: TabLayout.Tab? =
                    fragment.binding!!.userPhotoTabs.getTabAt(previousTabPos)
                previousTabPositionFromCurrentPosition?.select()
                fragment.pageListener?.onPageSelected(previousTabPos)
            }

            // The count is re-read from the tab strip after c(), so it reflects whatever tab is
            // selected at that moment.
            val binding1 = fragment.binding!!
            binding1.setCount(fragment.binding!!.userPhotoTabs.selectedTabPosition)
        } else if (sourceId == 2) {
            val handler = handler ?: return
            val fragment = handler.fragment

            val previousTabPos = fragment.binding!!.userPhotoTabs.selectedTabPosition
            // With 3 pictures and tab 0 selected, the title becomes pictures[0].url and tab 1
            // is selected. On tab 3 or beyond, nothing moves and only the count is refreshed.
            if (previousTabPos < fragment.recommendedUserModel.profile.pictures.size) {
                val binding = fragment.binding!!
                binding.setTitle(fragment.recommendedUserModel.profile.pictures[previousTabPos].url)

                val tab: TabLayout.Tab? = fragment.binding!!.userPhotoTabs.getTabAt(previousTabPos + 1)
                tab?.select()
                fragment.pageListener?.onTabsReady()
            }
            val binding1 = fragment.binding!!
            binding1.setCount(fragment.binding!!.userPhotoTabs.selectedTabPosition)
        } else if (sourceId == 3) {
            val handler = handler ?: return
            val fragment: Fragment = handler.fragment
            // The tag check stops a repeated tap from stacking a second sheet while one is already
            // attached to the child fragment manager.
            if (fragment.childFragmentManager.findFragmentByTag("ProfileImageBottomSheet") == null) {
                val unlockSource = UnlockSource.UNLOCK_ALL_PHOTOS.value
                val managePhotosSheet = ManagePhotosSheet()
                val arguments = Bundle()
                // The "opened_from" argument is added only when the unlock source value is not
                // null.
                if (unlockSource != null) {
                    arguments.putString("opened_from", unlockSource)
                }
                managePhotosSheet.arguments = arguments

                managePhotosSheet.show(fragment.childFragmentManager, "ProfileImageBottomSheet")
            }
        }
    }

    // The companion holds the static id-to-slot table and the helpers that bind included layouts;
    // both are shared by every instance.
    companion object {
        /**
         * JvmField exposes the table as a plain static field, so mapBindings and Java callers can
         * read it directly.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Each entry maps a view id to a slot in the 69-slot bindings array. Ids listed here
            // are found by id during mapping; slots below 22 are not in this table.
            sViewsWithIds.put(2131427678, 22)
            sViewsWithIds.put(2131430099, 23)
            sViewsWithIds.put(2131428342, 24)
            sViewsWithIds.put(2131430023, 25)
            sViewsWithIds.put(2131428702, 26)
            sViewsWithIds.put(2131429507, 27)
            sViewsWithIds.put(2131427948, 28)
            sViewsWithIds.put(2131429576, 29)
            sViewsWithIds.put(2131429510, 30)
            sViewsWithIds.put(com.galleren.android.R.id.icon, 31)
            sViewsWithIds.put(2131427741, 32)
            sViewsWithIds.put(com.google.android.material.R.id.container, 33)
            sViewsWithIds.put(2131429316, 34)
            sViewsWithIds.put(2131429972, 35)
            sViewsWithIds.put(2131428961, 36)
            sViewsWithIds.put(2131428392, 37)
            sViewsWithIds.put(2131428121, 38)
            sViewsWithIds.put(2131428078, 39)
            sViewsWithIds.put(2131428996, 40)
            sViewsWithIds.put(2131429267, 41)
            sViewsWithIds.put(2131428827, 42)
            sViewsWithIds.put(2131428225, 43)
            sViewsWithIds.put(2131428612, 44)
            sViewsWithIds.put(2131428854, 45)
            sViewsWithIds.put(2131428617, 46)
            sViewsWithIds.put(2131430060, 47)
            sViewsWithIds.put(2131428857, 48)
            sViewsWithIds.put(2131428840, 49)
            sViewsWithIds.put(2131430064, 50)
            sViewsWithIds.put(2131427549, 51)
            sViewsWithIds.put(2131427548, 52)
            sViewsWithIds.put(2131427856, 53)
            sViewsWithIds.put(2131428792, 54)
            sViewsWithIds.put(2131428695, 55)
            sViewsWithIds.put(2131428791, 56)
            sViewsWithIds.put(2131427542, 57)
            sViewsWithIds.put(2131428789, 58)
            sViewsWithIds.put(2131429769, 59)
            sViewsWithIds.put(2131427812, 60)
            sViewsWithIds.put(2131428152, 61)
            sViewsWithIds.put(2131428155, 62)
            sViewsWithIds.put(2131429842, 63)
            sViewsWithIds.put(2131428787, 64)
            sViewsWithIds.put(2131428908, 65)
            sViewsWithIds.put(2131428935, 66)
            sViewsWithIds.put(2131428563, 67)
            sViewsWithIds.put(2131428542, 68)
        }

        // Binds the included action bar layout; throws when one of its required views is missing.
        private fun bindActionBar(view: View?): ActionBarLayoutBinding? {
            // An absent include returns null, and the base binding then receives no action bar
            // binding.
            if (view == null) {
                return null
            }
            // missingId always holds the id being checked at that moment. When a lookup fails, the
            // exception names the first view in this order that could not be found.
            var missingId = com.galleren.android.R.id.action_button
            val actionButton = ViewBindings.findChildViewById<MaterialCardView>(view, com.galleren.android.R.id.action_button)
            if (actionButton != null) {
                missingId = 2131427616
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131427616)
                if (image != null) {
                    missingId = 2131427677
                    val frame = ViewBindings.findChildViewById<FrameLayout>(view, 2131427677)
                    if (frame != null) {
                        missingId = 2131428151
                        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131428151)
                        if (card != null) {
                            missingId = 2131428155
                            val featuredTag = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428155)
                            if (featuredTag != null) {
                                val rootLayout = view as ConstraintLayout
                                missingId = 2131428711
                                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428711)
                                if (icon != null) {
                                    missingId = 2131430013
                                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131430013)
                                    if (innerLayout != null) {
                                        missingId = 2131430014
                                        val label = ViewBindings.findChildViewById<TextView>(view, 2131430014)
                                        if (label != null) {
                                            // The root ConstraintLayout is passed twice, once as
                                            // the binding root and once as a field.
                                            return ActionBarLayoutBinding(rootLayout, actionButton, image, frame, card, rootLayout, icon, innerLayout, label, featuredTag)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its resource name for the exception
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Binds the included button layout; throws when one of its required views is missing.
        private fun bindButton(view: View?): ButtonLayoutBinding? {
            // As with the action bar, an absent include gives a null binding rather than an error.
            if (view == null) {
                return null
            }
            var missingId = 2131428628
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428628) != null) {
                missingId = 2131430098
                if (ViewBindings.findChildViewById<TextView>(view, 2131430098) != null) {
                    val rootLayout = view as ConstraintLayout
                    // The button is looked up before missingId is updated. Its id is recorded only
                    // after the lookup fails, so the message still names the right view.
                    val button = ViewBindings.findChildViewById<DuaButton>(view, 2131430103)
                    if (button != null) {
                        return ButtonLayoutBinding(button, rootLayout)
                    }
                    missingId = 2131430103
                }
            }
            // The image and text checks only confirm that those views exist; only the root and the
            // button go into the binding.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
