/*
 * Binds a profile card layout to a ShareEditProfileViewModel and turns ten of its LiveData values
 * into text and icon updates on particular views. The constructor gathers the views into a 98-slot
 * array, passes most of them to BaseItemBinding, clears their binding tags and forces a first full
 * bind. A change reaches the views in one direction only. setViewModel or a LiveData observer sets
 * a bit in mDirtyFlags, a rebind is requested, and executeBindings re-reads only the LiveData
 * whose bits are set and pushes the values through BindingAdapters. The dirty bits, the observer
 * slot numbers 0 to 9 and the masks in executeBindings must stay in step with each other.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.profile.editprofile.ProfileCompletionState
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import profile.editprofile.viewmodel.ShareEditProfileViewModel

/**
 * The private constructor takes the filled view array and passes chosen slots, each cast to its
 * widget type, to BaseItemBinding in the order that constructor takes them. Every cast is to a
 * nullable type, so a slot left empty gives null rather than a cast failure.
 */
class UserCardBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : BaseItemBinding(component, view, bindings[88] as android.widget.TextView?, bindings[83] as android.widget.TextView?, bindings[20] as android.widget.TextView?, bindings[71] as android.widget.TextView?, bindings[16] as android.widget.TextView?, bindings[18] as android.widget.TextView?, bindings[93] as androidx.appcompat.widget.AppCompatImageView?, bindings[87] as android.widget.TextView?, bindings[84] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[85] as android.view.View?, bindings[77] as android.view.View?, bindings[79] as android.widget.ImageView?, bindings[80] as android.widget.ImageView?, bindings[30] as com.google.android.material.card.MaterialCardView?, bindings[62] as com.google.android.material.card.MaterialCardView?, bindings[42] as com.google.android.material.card.MaterialCardView?, bindings[34] as com.google.android.material.card.MaterialCardView?, bindings[66] as com.google.android.material.card.MaterialCardView?, bindings[26] as com.google.android.material.card.MaterialCardView?, bindings[38] as com.google.android.material.card.MaterialCardView?, bindings[46] as com.google.android.material.card.MaterialCardView?, bindings[54] as com.google.android.material.card.MaterialCardView?, bindings[58] as com.google.android.material.card.MaterialCardView?, bindings[50] as com.google.android.material.card.MaterialCardView?, bindings[73] as com.google.android.material.card.MaterialCardView?, bindings[90] as com.google.android.material.card.MaterialCardView?, bindings[94] as android.widget.TextView?, bindings[63] as android.view.View?, bindings[78] as android.widget.FrameLayout?, bindings[76] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[6] as android.widget.ImageView?, bindings[86] as android.widget.ImageView?, bindings[81] as android.widget.ImageView?, bindings[19] as android.widget.ImageView?, bindings[10] as android.widget.ImageView?, bindings[4] as android.widget.ImageView?, bindings[69] as android.widget.ImageView?, bindings[1] as android.widget.ImageView?, bindings[8] as android.widget.ImageView?, bindings[11] as android.widget.ImageView?, bindings[15] as android.widget.ImageView?, bindings[13] as android.widget.ImageView?, bindings[17] as android.widget.ImageView?, bindings[75] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[72] as androidx.recyclerview.widget.RecyclerView?, bindings[68] as android.widget.TextView?, bindings[70] as android.widget.TextView?, bindings[67] as android.view.View?, bindings[22] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[23] as android.widget.TextView?, bindings[55] as android.view.View?, bindings[59] as android.view.View?, bindings[21] as android.widget.ScrollView?, bindings[12] as android.widget.TextView?, bindings[2] as android.widget.TextView?, bindings[9] as android.widget.TextView?, bindings[14] as android.widget.TextView?, bindings[7] as android.widget.TextView?, bindings[5] as android.widget.TextView?, bindings[3] as android.widget.TextView?, bindings[31] as android.view.View?, bindings[35] as android.view.View?, bindings[39] as android.view.View?, bindings[43] as android.view.View?, bindings[47] as android.view.View?, bindings[51] as android.view.View?, bindings[27] as android.view.View?) {
    // Bits 0x1..0x200 belong to the view model's LiveData fields, 0x400 to the view model itself, 0x800 to a full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    // Public entry point. ViewDataBinding.mapBindings walks the view tree and fills an array of 98
    // slots. Views listed in sViewsWithIds go to their mapped index (21 to 97), and the lower
    // slots hold the tagged views that carry bindings, with the root at 0.
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 98, null, sViewsWithIds))

    // Runs once BaseItemBinding has stored its views. Clearing each tag removes the binding marker
    // mapBindings used to find that view. setRootTag links this binding to the root view so it can
    // be looked up from that view. invalidateAll comes last and schedules the first full bind once
    // the views are prepared. mDirtyFlags starts at -1 only until invalidateAll replaces it with
    // the single full-rebind bit.
    init {
        this.childrenText.setTag(null)
        this.petsText.setTag(null)
        this.religionText.setTag(null)
        this.firstEditIcon.setTag(null)
        this.secondEditIcon.setTag(null)
        this.thirdEditIcon.setTag(null)
        this.fourthEditIcon.setTag(null)
        this.fifthEditIcon.setTag(null)
        this.sixthEditIcon.setTag(null)
        this.seventhEditIcon.setTag(null)
        this.eighthEditIcon.setTag(null)
        this.ninthEditIcon.setTag(null)
        this.tenthEditIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.lookingForText.setTag(null)
        this.detailsText.setTag(null)
        this.extraDetailText.setTag(null)
        this.smokeText.setTag(null)
        this.languagesText.setTag(null)
        this.hometownText.setTag(null)
        this.activitiesText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    // Stores the new view model, then sets bit 0x400. That bit is part of every mask in
    // executeBindings, so the next pass re-reads all ten LiveData fields and moves each observer
    // from the old view model's LiveData to the new one's. The flag write is synchronized because
    // executeBindings reads and clears the flags under the same lock. notifyPropertyChanged uses
    // 48, the same variable id that setVariable recognises.
    override fun setViewModel(ViewModel: ShareEditProfileViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    // Generic setter used when a variable is assigned by id. Only id 48 is handled, and it is
    // routed to setViewModel. Any other id returns false, so the caller learns this layout has no
    // such variable and nothing changes.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean
        if (48 == variableId) {
            setViewModel(variable as ShareEditProfileViewModel?)
            variableSet = true
        } else {
            variableSet = false
        }
        return variableSet
    }

    // Any set bit means executeBindings still has work to do. The read is taken under the lock
    // because setters and observers can set bits between passes.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Assigns instead of ORing. This loses nothing: bit 0x800 alone matches every mask in
    // executeBindings, so every view is rebound whatever other bits were pending.
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L
        }
        requestRebind()
    }

    // Called when an observed LiveData changes. localFieldId is the slot number passed to
    // updateLiveDataRegistration in executeBindings, and fieldId 0 is what a LiveData change
    // reports. Slot 0 (languagesItems) is handled inline, and slots 1 to 9 each go to their own
    // handler. Returning true marks the change as relevant so a rebind is requested. Unknown slots
    // or other field ids return false and are ignored. For example, a change in slot 8 sets 0x100,
    // which only the 0xd00 masks test.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                                mDirtyFlags = mDirtyFlags or 0x1L
                        }
                        return true
                    }
                }
                return false
            }
            1 -> {
                return onChangeViewModelEditState(fieldId)
            }
            2 -> {
                return onChangeViewModelActivitiesItems(fieldId)
            }
            3 -> {
                return onChangeViewModelReligionItems(fieldId)
            }
            4 -> {
                return onChangeViewModelPetsItems(fieldId)
            }
            5 -> {
                return onChangeViewModelChildrenItems(fieldId)
            }
            6 -> {
                return onChangeViewModelSmokeItems(fieldId)
            }
            7 -> {
                return onChangeViewModelLookingForItems(fieldId)
            }
            8 -> {
                return onChangeViewModelHometownItems(fieldId)
            }
            9 -> {
                return onChangeViewModelCurrentUser(fieldId)
            }
        }
        return false
    }
    // Slot 1, editState, sets bit 0x2, which only the 0xc02 checks test, so only the ten edit
    // icons are rebound. Each handler below follows the same pattern with its own bit, one bit per
    // slot, doubling from 0x2 up to 0x200. Any fieldId other than 0 leaves the flags untouched and
    // returns false.
    fun onChangeViewModelEditState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    // Slot 2, activitiesItems: bit 0x4, tested by the 0xc04 masks that drive activitiesText.
    fun onChangeViewModelActivitiesItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    // Slot 3, religionItems: bit 0x8, tested by the 0xc08 masks that drive religionText.
    fun onChangeViewModelReligionItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    // Slot 4, petsItems: bit 0x10, tested by the 0xc10 masks that drive petsText.
    fun onChangeViewModelPetsItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    // Slot 5, childrenItems: bit 0x20, tested by the 0xc20 masks that drive childrenText.
    fun onChangeViewModelChildrenItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }
    // Slot 6, smokeItems: bit 0x40, tested by the 0xc40 masks that drive smokeText.
    fun onChangeViewModelSmokeItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }
    // Slot 7, lookingForItems: bit 0x80, tested by the 0xc80 masks that drive lookingForText.
    fun onChangeViewModelLookingForItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }
    // Slot 8, hometownItems: bit 0x100, tested by the 0xd00 masks that drive hometownText.
    fun onChangeViewModelHometownItems(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }
    // Slot 9, currentUser: bit 0x200, tested by the 0xe00 masks, which refresh both detailsText
    // and extraDetailText from the one user object.
    fun onChangeViewModelCurrentUser(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    // Runs on the rebind pass. It snapshots the flags and clears them under the lock, so any bit
    // set while this pass runs survives for the next one. Each field has one mask: its own bit
    // ORed with 0xc00 (view model replaced or full rebind). The same mask gates both re-reading
    // the LiveData and calling its adapter, so a view is only updated when its value was just
    // read. Worked case: only the languages LiveData changed, so flags = 0x1. Then 0x1 and 0xc01
    // is nonzero while every other mask gives 0, and only languagesText is rebound.
    public override fun executeBindings() {
        // Each local stays null unless its read block below runs. Reading and applying share a
        // mask, so a null reaching an adapter means the value was really absent, not skipped.
        var viewModelCurrentUser: UserModel? = null
        var viewModelLanguagesItems: List<MyInformationChoicesModel>? = null
        var viewModelEditState: ProfileCompletionState? = null
        var viewModelActivitiesItems: List<MyInformationChoicesModel>? = null
        var viewModelReligionItems: List<AdditionalInfoChoicesModel>? = null
        var viewModelPetsItems: List<AdditionalInfoChoicesModel>? = null
        var viewModelChildrenItems: List<AdditionalInfoChoicesModel>? = null
        var viewModelSmokeItems: List<AdditionalInfoChoicesModel>? = null
        var viewModelLookingForItems: List<AdditionalInfoChoicesModel>? = null
        var viewModelHometownItems: List<MyInformationChoicesModel>? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once, outside the lock, and used by every block below. If setViewModel runs during
        // this pass it sets 0x400 again, and the new view model is picked up on the following
        // pass.
        val viewModel = mViewModel
        // 0xfff covers all twelve bits. With none set, no LiveData is read or re-registered and
        // none of the mask checks below pass.
        if ((0xfffL and dirtyFlags) != 0L) {


            if (((dirtyFlags and 0xc01L) != 0L)) {
                    // read viewModel.languagesItems
                    var languagesItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        languagesItemsLiveData = viewModel!!.languagesItems
                    }
                    // Called even when the LiveData is null. It points observer slot 0 at the
                    // current LiveData and drops any observer left on a previous one, so changes
                    // on an old view model stop reaching onFieldChange.
                    updateLiveDataRegistration(0, languagesItemsLiveData)


                    // With no view model or no LiveData the local stays null, and the adapter
                    // below is still called (with an empty list) so the view is reset rather than left stale.
                    if (languagesItemsLiveData != null) {
                        // read viewModel.languagesItems.getValue()
                        viewModelLanguagesItems = languagesItemsLiveData!!.getValue() as List<MyInformationChoicesModel>?
                    }
            }
            // Reads and registers editState in slot 1, so later edit-state changes set 0x2 and
            // rebind the edit icons.
            if (((dirtyFlags and 0xc02L) != 0L)) {
                    // read viewModel.editState
                    var editStateLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        editStateLiveData = viewModel!!.editState
                    }
                    updateLiveDataRegistration(1, editStateLiveData)


                    if (editStateLiveData != null) {
                        // read viewModel.editState.getValue()
                        viewModelEditState = editStateLiveData!!.getValue() as ProfileCompletionState?
                    }
            }
            // Every remaining field repeats the same read, register, fetch steps. The slot number
            // given to updateLiveDataRegistration must equal the localFieldId that onFieldChange
            // maps to the same bit, or a change would dirty a different view.
            if (((dirtyFlags and 0xc04L) != 0L)) {
                    // read viewModel.activitiesItems
                    var activitiesItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        activitiesItemsLiveData = viewModel!!.activitiesItems
                    }
                    updateLiveDataRegistration(2, activitiesItemsLiveData)


                    // getValue is null until a value has been set on the LiveData. That null
                    // reaches the adapter as an empty list, so the view is reset rather than left
                    // showing old data.
                    if (activitiesItemsLiveData != null) {
                        // read viewModel.activitiesItems.getValue()
                        viewModelActivitiesItems = activitiesItemsLiveData!!.getValue() as List<MyInformationChoicesModel>?
                    }
            }
            if (((dirtyFlags and 0xc08L) != 0L)) {
                    // read viewModel.religionItems
                    var religionItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        religionItemsLiveData = viewModel!!.religionItems
                    }
                    updateLiveDataRegistration(3, religionItemsLiveData)


                    if (religionItemsLiveData != null) {
                        // read viewModel.religionItems.getValue()
                        viewModelReligionItems = religionItemsLiveData!!.getValue() as List<AdditionalInfoChoicesModel>?
                    }
            }
            if (((dirtyFlags and 0xc10L) != 0L)) {
                    // read viewModel.petsItems
                    var petsItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        petsItemsLiveData = viewModel!!.petsItems
                    }
                    updateLiveDataRegistration(4, petsItemsLiveData)


                    if (petsItemsLiveData != null) {
                        // read viewModel.petsItems.getValue()
                        viewModelPetsItems = petsItemsLiveData!!.getValue() as List<AdditionalInfoChoicesModel>?
                    }
            }
            if (((dirtyFlags and 0xc20L) != 0L)) {
                    // read viewModel.childrenItems
                    var childrenItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        childrenItemsLiveData = viewModel!!.childrenItems
                    }
                    updateLiveDataRegistration(5, childrenItemsLiveData)


                    if (childrenItemsLiveData != null) {
                        // read viewModel.childrenItems.getValue()
                        viewModelChildrenItems = childrenItemsLiveData!!.getValue() as List<AdditionalInfoChoicesModel>?
                    }
            }
            if (((dirtyFlags and 0xc40L) != 0L)) {
                    // read viewModel.smokeItems
                    var smokeItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        smokeItemsLiveData = viewModel!!.smokeItems
                    }
                    updateLiveDataRegistration(6, smokeItemsLiveData)


                    if (smokeItemsLiveData != null) {
                        // read viewModel.smokeItems.getValue()
                        viewModelSmokeItems = smokeItemsLiveData!!.getValue() as List<AdditionalInfoChoicesModel>?
                    }
            }
            if (((dirtyFlags and 0xc80L) != 0L)) {
                    // read viewModel.lookingForItems
                    var lookingForItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        lookingForItemsLiveData = viewModel!!.lookingForItems
                    }
                    updateLiveDataRegistration(7, lookingForItemsLiveData)


                    if (lookingForItemsLiveData != null) {
                        // read viewModel.lookingForItems.getValue()
                        viewModelLookingForItems = lookingForItemsLiveData!!.getValue() as List<AdditionalInfoChoicesModel>?
                    }
            }
            // 0xd00 is 0x100 for hometownItems plus the two shared bits 0x400 and 0x800.
            if (((dirtyFlags and 0xd00L) != 0L)) {
                    // read viewModel.hometownItems
                    var hometownItemsLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        hometownItemsLiveData = viewModel!!.hometownItems
                    }
                    updateLiveDataRegistration(8, hometownItemsLiveData)


                    if (hometownItemsLiveData != null) {
                        // read viewModel.hometownItems.getValue()
                        viewModelHometownItems = hometownItemsLiveData!!.getValue() as List<MyInformationChoicesModel>?
                    }
            }
            // 0xe00 is 0x200 for currentUser plus the shared bits. The user object read here feeds
            // two text views further down.
            if (((dirtyFlags and 0xe00L) != 0L)) {
                    // read viewModel.currentUser
                    var currentUserLiveData: LiveData<*>? = null
                    if (viewModel != null) {


                        currentUserLiveData = viewModel!!.currentUser
                    }
                    // Slot 9 must match the onFieldChange case that calls
                    // onChangeViewModelCurrentUser.
                    updateLiveDataRegistration(9, currentUserLiveData)


                    if (currentUserLiveData != null) {
                        // read viewModel.currentUser.getValue()
                        viewModelCurrentUser = currentUserLiveData!!.getValue() as UserModel?
                    }
            }
        }
        // A missing list becomes emptyList(), so bindAdditionalInfo always gets a non-null list,
        // even when the view model is absent.
        if ((dirtyFlags and 0xc20L) != 0L) {
            app.util2.BindingAdapters.bindAdditionalInfo(this.childrenText, viewModelChildrenItems ?: emptyList())
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            app.util2.BindingAdapters.bindAdditionalInfo(this.petsText, viewModelPetsItems ?: emptyList())
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            app.util2.BindingAdapters.bindAdditionalInfo(this.religionText, viewModelReligionItems ?: emptyList())
        }
        // The edit icons rebind on an editState change or on a view-model or full rebind.
        // bindEditProfileIcons is passed only the icon view, once for each of the ten icons.
        if ((dirtyFlags and 0xc02L) != 0L) {
            app.util2.BindingAdapters.bindEditProfileIcons(this.firstEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.secondEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.thirdEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.fourthEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.fifthEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.sixthEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.seventhEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.eighthEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.ninthEditIcon)
            app.util2.BindingAdapters.bindEditProfileIcons(this.tenthEditIcon)
        }
        // lookingForText uses the 0xc80 mask, the same one that gated reading its LiveData above.
        if ((dirtyFlags and 0xc80L) != 0L) {
            app.util2.BindingAdapters.bindAdditionalInfo(this.lookingForText, viewModelLookingForItems ?: emptyList())
        }
        // Both text views here derive from the current user, so they refresh together under 0xe00.
        // With no user, every safe call yields null, and both views take their placeholder
        // branches.
        if ((dirtyFlags and 0xe00L) != 0L) {
            val primaryDetail = viewModelCurrentUser?.profile?.jobs
            val secondaryDetail = viewModelCurrentUser?.profile?.educations
            // The placeholder shows only when jobs and educations are both null or empty. One
            // filled value is enough to take the joined-text branch.
            if (primaryDetail.isNullOrEmpty() && secondaryDetail.isNullOrEmpty()) {
                // Nothing filled in yet: show the placeholder text
                this.detailsText.setText(this.detailsText.context.getString(2132017206))
                // The placeholder and filled states use different color resources. Setting the
                // color in both branches keeps it in step with the text when the user moves
                // between states.
                this.detailsText.setTextColor(ContextCompat.getColor(this.detailsText.context, 2131100143))
            } else {
                // Joins the two values with a comma and a space, jobs first, then educations. A
                // null side becomes an empty string before joining. For example, "Designer" and
                // "Art school" give "Designer, Art school".
                this.detailsText.setText(listOf(primaryDetail ?: "", secondaryDetail ?: "").joinToString(", ") { it })
                this.detailsText.setTextColor(ContextCompat.getColor(this.detailsText.context, 2131099790))
            }
            val extraDetail = viewModelCurrentUser?.profile?.description
            // Same pattern as the details text, applied to the profile description, with the same
            // placeholder string and the same pair of colors.
            if (!extraDetail.isNullOrEmpty()) {
                this.extraDetailText.setText(extraDetail)
                this.extraDetailText.setTextColor(ContextCompat.getColor(this.extraDetailText.context, 2131099790))
            } else {
                this.extraDetailText.setText(this.extraDetailText.context.getString(2132017206))
                this.extraDetailText.setTextColor(ContextCompat.getColor(this.extraDetailText.context, 2131100143))
            }
        }
        // smokeText is refreshed under 0xc40, matching the block that read smokeItems.
        if ((dirtyFlags and 0xc40L) != 0L) {
            app.util2.BindingAdapters.bindAdditionalInfo(this.smokeText, viewModelSmokeItems ?: emptyList())
        }
        // The three fields with MyInformationChoicesModel elements (languages, hometown,
        // activities) go through bindMyInformation rather than bindAdditionalInfo.
        if ((dirtyFlags and 0xc01L) != 0L) {
            app.util2.BindingAdapters.bindMyInformation(this.languagesText, viewModelLanguagesItems ?: emptyList())
        }
        // hometownText follows the 0xd00 mask, so a hometown change never re-reads the other
        // lists.
        if ((dirtyFlags and 0xd00L) != 0L) {
            app.util2.BindingAdapters.bindMyInformation(this.hometownText, viewModelHometownItems ?: emptyList())
        }
        // activitiesText is the last adapter call, so the pass ends here with every bit from the
        // snapshot handled.
        if ((dirtyFlags and 0xc04L) != 0L) {
            app.util2.BindingAdapters.bindMyInformation(this.activitiesText, viewModelActivitiesItems ?: emptyList())
        }
    }
    // Maps view ids that carry no binding expression to fixed slots, 21 to 97, of the array
    // mapBindings fills. Slots 0 to 20 are not listed here and are found through the layout's
    // binding tags instead.
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // Built once when the companion object is initialised and shared by every instance of
            // this binding.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.photo1VerifyIcon, 21)
            sViewsWithIds!!.put(R.id.photo2VerifyIcon, 22)
            sViewsWithIds!!.put(R.id.photo3VerifyIcon, 23)
            sViewsWithIds!!.put(R.id.photo4VerifyIcon, 24)
            sViewsWithIds!!.put(R.id.photo5VerifyIcon, 25)
            sViewsWithIds!!.put(R.id.photo1Img, 26)
            sViewsWithIds!!.put(R.id.photo1Loader, 27)
            sViewsWithIds!!.put(R.id.photo2Loader, 28)
            sViewsWithIds!!.put(R.id.photo2Img, 29)
            sViewsWithIds!!.put(R.id.card1, 30)
            sViewsWithIds!!.put(R.id.view, 31)
            sViewsWithIds!!.put(R.id.photo3Loader, 32)
            sViewsWithIds!!.put(R.id.photo3Img, 33)
            sViewsWithIds!!.put(R.id.photo1, 34)
            sViewsWithIds!!.put(R.id.photo1EmptyIcon, 35)
            sViewsWithIds!!.put(R.id.photo4Loader, 36)
            sViewsWithIds!!.put(R.id.photo4Img, 37)
            sViewsWithIds!!.put(R.id.photo2, 38)
            sViewsWithIds!!.put(R.id.photo2EmptyIcon, 39)
            sViewsWithIds!!.put(R.id.photo5Loader, 40)
            sViewsWithIds!!.put(R.id.photo5Img, 41)
            sViewsWithIds!!.put(R.id.photo3, 42)
            sViewsWithIds!!.put(R.id.photo3EmptyIcon, 43)
            sViewsWithIds!!.put(R.id.photo6Loader, 44)
            sViewsWithIds!!.put(R.id.photo6Img, 45)
            sViewsWithIds!!.put(R.id.photo4, 46)
            sViewsWithIds!!.put(R.id.photo4EmptyIcon, 47)
            sViewsWithIds!!.put(R.id.photo7Img, 48)
            sViewsWithIds!!.put(R.id.photo7Loader, 49)
            sViewsWithIds!!.put(R.id.photo5, 50)
            sViewsWithIds!!.put(R.id.photo5EmptyIcon, 51)
            sViewsWithIds!!.put(R.id.photo8Loader, 52)
            sViewsWithIds!!.put(R.id.photo8Img, 53)
            sViewsWithIds!!.put(R.id.photo6, 54)
            sViewsWithIds!!.put(R.id.line2, 55)
            sViewsWithIds!!.put(R.id.line3, 56)
            sViewsWithIds!!.put(R.id.photo7, 57)
            sViewsWithIds!!.put(R.id.photo9Loader, 58)
            sViewsWithIds!!.put(R.id.photo9Img, 59)
            sViewsWithIds!!.put(R.id.photo8, 60)
            sViewsWithIds!!.put(R.id.photo8EmptyIcon, 61)
            sViewsWithIds!!.put(R.id.photo1Slogan, 62)
            sViewsWithIds!!.put(R.id.showProfileVerification, 63)
            sViewsWithIds!!.put(R.id.profileVerificationIcon, 64)
            sViewsWithIds!!.put(R.id.photo9, 65)
            sViewsWithIds!!.put(R.id.photo9EmptyIcon, 66)
            sViewsWithIds!!.put(R.id.nameTitleAndAgeMyProfile, 67)
            sViewsWithIds!!.put(R.id.tvCity, 68)
            sViewsWithIds!!.put(R.id.locationStatusImage, 69)
            sViewsWithIds!!.put(R.id.tvLocation, 70)
            sViewsWithIds!!.put(R.id.iconEditHometown, 71)
            sViewsWithIds!!.put(R.id.recyclerItems, 72)
            sViewsWithIds!!.put(R.id.seeMoreInfo, 73)
            sViewsWithIds!!.put(R.id.line, 74)
            sViewsWithIds!!.put(R.id.myVisibility, 75)
            sViewsWithIds!!.put(R.id.member_status_card, 76)
            sViewsWithIds!!.put(R.id.account_status, 77)
            sViewsWithIds!!.put(R.id.frame_star, 78)
            sViewsWithIds!!.put(R.id.bullet_star, 79)
            sViewsWithIds!!.put(R.id.star_blue, 80)
            sViewsWithIds!!.put(R.id.tv_status_active_status, 81)
            sViewsWithIds!!.put(R.id.shareUser, 82)
            sViewsWithIds!!.put(R.id.saveButton, 83)
            sViewsWithIds!!.put(R.id.confirm_email_alert_container, 84)
            sViewsWithIds!!.put(R.id.topDivider, 85)
            sViewsWithIds!!.put(R.id.email_alert, 86)
            sViewsWithIds!!.put(R.id.btn_confirm_email, 87)
            sViewsWithIds!!.put(R.id.viewSaveButton, 88)
            sViewsWithIds!!.put(R.id.activate_user_card, 89)
            sViewsWithIds!!.put(R.id.layoutHeader, 90)
            sViewsWithIds!!.put(R.id.imgHeaderGif, 91)
            sViewsWithIds!!.put(R.id.extramCheck, 92)
            sViewsWithIds!!.put(R.id.profileCompletion, 93)
            sViewsWithIds!!.put(R.id.itemsTitle, 94)
            sViewsWithIds!!.put(R.id.bottomDivider, 95)
            sViewsWithIds!!.put(R.id.scrollView, 96)
            // The highest slot is 97, which is why the constructor asks mapBindings for 98 slots.
            // A new entry beyond it needs that count raised as well.
            sViewsWithIds!!.put(R.id.svPhotos, 97)
        }
    }
}
