/*
 * Runs a bottom sheet where the user manages profile photos in a three-column grid: removing a
 * photo, tapping a slot to pick images, and dragging to reorder. Images, user data and change
 * state come from ProfilePhotosViewModel, while the current user and navigation events come from
 * HomeViewModel shared with the host activity. Taps pass through requestStoragePermission, which
 * leads to openMinoBex; that activity's result under request code 37 is applied in
 * onActivityResult. Drags reach onPositionChanged, which reorders, saves and records the moved
 * range. viewModelFactory must be set in onAttach before any view model is first read.
 */
package app.photos2

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.livedata.observeOnce
import app.binding.DialogButtonsBinding
import app.dialog.BottomSheetExpandListener
import app.dialog.ViewTouchListener
import app.dialogs.OnPositionChangedListener
import app.home.callbacks.DialogShowListener
import app.home.callbacks.ScreenObserver2
import app.home.callbacks.SwitchingObserver
import app.home.viewmodel.HomeViewModel
import app.location.callbacks.TaggedObserver
import app.location2.ButtonTextColorListener
import app.location2.FragmentDialogClickListener
import app.location2.SettingsDialogClickListener
import app.login.DialogClickListener
import app.chat.ui2.DialogButtonListener
import app.data.models.PollfishSurveyState
import app.minobex.ProfileImagesTouchCallback
import app.photos.ProfileImageAdapter
import app.photos.ProfileImageAdapter.PhotoActionListener
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.util2.NetworkUtils
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics.UnlockSource
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.profile_new.ProfileFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.safedk.android.utils.Logger
import app.permissions.OpenSettingsListener
import di.MultibindingComponent
import photos.profile.ProfilePhotosViewModel
import unnamed.LogHelper
import unnamed.StringHelper
import unnamed.ToastUtils
import upsell.items.PremiumItemsAdapter.ItemType
import kotlin.math.max
import kotlin.math.min

/**
 * The sheet passes itself to ProfileImageAdapter as the PhotoActionListener and to
 * ProfileImagesTouchCallback, so taps, removals and drags in the grid come back to the overrides
 * below.
 */
class ManagePhotosSheet : BottomSheetDialogFragment(),
                          PhotoActionListener,
                          OnPositionChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! use assumes it runs
     * between those two calls.
     */
    var binding: DialogButtonsBinding? = null
    /**
     * Both view model delegates read this lazily on first access, which happens in onCreateView,
     * after onAttach has assigned it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so one helper serves the fragment for its whole life and is reattached each time the
     * view is recreated.
     */
    val touchHelper: ItemTouchHelper by lazy { ItemTouchHelper(ProfileImagesTouchCallback(this)) }

    /**
     * API 33 and later read images through READ_MEDIA_IMAGES, while older versions use
     * READ_EXTERNAL_STORAGE.
     */
    val storagePermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Below API 29 the write permission is requested as well; requestStoragePermission asks for
     * this whole array.
     */
    val storagePermissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(storagePermission)
        } else {
            arrayOf(storagePermission, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * A value of -1 means nothing has been dragged yet; onPositionChanged only ever widens the
     * range, so moves 4→1 and then 2→5 leave it at 1..5.
     */
    var minMovedPosition = -1
    var maxMovedPosition = -1

    /**
     * Scoped to this fragment, so it is dropped when the sheet is dismissed.
     */
    val photoViewModel by viewModels<ProfilePhotosViewModel> { viewModelFactory }

    // The home view model is shared with whichever host activity opened the sheet
    val homeViewModel by viewModels<HomeViewModel>({
        // Any host other than HomeActivity or ImageVerificationActivity fails the cast and throws
        // ClassCastException.
        if (activity is HomeActivity) {
            activity as HomeActivity
        } else activity as ImageVerificationActivity
    }) { viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(BottomSheetExpandListener(2))

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The sheet's own view models, built like the home screen's component builds them.
        val appComponent = (requireActivity().application as DuaApplication).component()
        // This is the fallback factory; when the host is HomeActivity or
        // ImageVerificationActivity, that host's component replaces it below, and only one of the
        // two casts can succeed.
        viewModelFactory = MultibindingComponent(appComponent).viewModelFactory

        val homeActivity = requireActivity() as? HomeActivity
        if (homeActivity != null) {
            viewModelFactory = (homeActivity.homeComponent as MultibindingComponent).viewModelFactory
        }

        val imageVerificationActivity = requireActivity() as? ImageVerificationActivity
        if (imageVerificationActivity != null) {
            viewModelFactory = (imageVerificationActivity.homeComponent as MultibindingComponent).viewModelFactory
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment attaches the returned root itself.
        DialogButtonsBinding.inflate(inflater, null, false)
            .also { binding = it }
            .apply {
                // Gives the layout's bindings a lifecycle, and ClickHandler lets them reach this
                // sheet.
                lifecycleOwner = this@ManagePhotosSheet
                dialogModel = ClickHandler()
            }

        // Every observer uses viewLifecycleOwner, so it is removed in onDestroyView and registered
        // again when the view is rebuilt.
        photoViewModel.imagesLiveData.observe(viewLifecycleOwner, SwitchingObserver(this, 4))

        photoViewModel
            .userLiveData
            .observeOnce(viewLifecycleOwner, ScreenObserver2(this, 3))

        // Each refresh redraws the header from HomeViewModel's current user and then clears
        // HomeViewModel's own refresh event.
        photoViewModel.refreshEvent.observe(viewLifecycleOwner) {
            updatePhotoUi(homeViewModel.currentUser.value)
            homeViewModel.refreshEvent.value = null
        }
        photoViewModel.hasChangesLiveData.observe(viewLifecycleOwner, TaggedObserver(this, 1))

        // This opens MinoBex directly, without the storage permission check in
        // requestStoragePermission.
        homeViewModel.navigateToProfileEvent.observe(
                viewLifecycleOwner) {
            openMinoBex()
        }

        binding!!.optionsList.layoutManager =
                GridLayoutManager(context, NUM_COLUMNS, GridLayoutManager.VERTICAL, false)
        ProfileImageAdapter(this, homeViewModel, true, false).let {
            binding!!.optionsList.adapter = it
        }

        binding!!.optionsList.setOnTouchListener(ViewTouchListener(this, 1))

        // Lets ItemTouchHelper drive drag gestures on the grid, which end in onPositionChanged.
        touchHelper.attachToRecyclerView(binding!!.optionsList)

        // The premium type comes from the current user and is sent to both analytics helpers under
        // MY_PHOTOS each time the view is created.
        val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
        StringHelper.sendEvent(TrackingEvent.PREMIUM_TYPE.value, premiumType, AnalyticsEvent.MY_PHOTOS)
        LogHelper.pushEvent(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, premiumType, ClevertapEventEnum.MY_PHOTOS)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Detaching removes the helper's listeners from the destroyed list, so it can be attached
        // again to the next one.
        touchHelper.attachToRecyclerView(null)
    }

    /**
     * Offline, only a toast is shown. Online, the last uploaded image in slot 0 takes the replace
     * flow for shadow-banned users and a delete-last dialog otherwise; any other slot gets a
     * confirmation whose positive button carries the position to PhotoDeleteClickListener.
     */
    override fun onPhotoRemove(position: Int) {
        // Comparing with true treats a missing user or profile as not shadow banned.
        val isShadowBanned = homeViewModel.currentUser.value?.profile?.isShadowBanned == true
        val context = requireContext()

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Only one uploaded image left in the first slot
            if (position == 0 && photoViewModel.countUploadedImages() == 1 && isShadowBanned) {
                // Set before the permission request, so openMinoBex sends no current images.
                photoViewModel.replaceOnLoad = true

                requestStoragePermission()
            } else if (position == 0 && photoViewModel.countUploadedImages() == 1) {
                showDeleteLastPhotoDialog()
            } else {
                AlertDialog.Builder(requireContext())
                        .apply {
                            setTitle(getString(R.string.delete_picture_title))
                            setMessage(getString(R.string.delete_profile_picture_message))
                            setNegativeButton(getString(R.string.cancel),
                                              FragmentDialogClickListener(3))
                            setPositiveButton(getString(R.string.delete),
                                              PhotoDeleteClickListener(position,
                                                                       this@ManagePhotosSheet))
                        }
                        .create()
                        .also { dialog ->
                            dialog.setOnShowListener(DialogShowListener(dialog,
                                                                        this@ManagePhotosSheet,
                                                                        1))
                        }
                        .show()
            }
        } else {
            ToastUtils.showToast(0,
                                 1,
                                 getString(R.string.no_internet_string),
                                 Handler(Looper.getMainLooper()))
        }
    }

    /**
     * Shows the change photo button and its description only for shadow banned users.
     */
    fun updatePhotoUi(user: UserModel?) {
        // With a null user nothing changes, including the grid.
        user?.run {
            binding!!.run {
                positiveButton.visibility =
                        if (user.profile.isShadowBanned) View.VISIBLE else View.GONE
                if (user.profile.isShadowBanned) {
                    messageView.setText(R.string.change_profile_photo_desc)
                } else {
                    messageView.setText(R.string.manage_photos)
                }
                // Redraws every cell, not just the changed ones.
                binding!!.optionsList.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shadow-banned users always go to the replace flow; other users either go to the premium flow
     * or pass through the storage permission check, depending on the slot.
     */
    override fun onPhotoClick(position: Int) {
        val isShadowBanned = homeViewModel.currentUser.value?.profile?.isShadowBanned == true

        // Shadow banned user should be able to modify the images always
        if (isShadowBanned) {
            // Set before requesting permission so that openMinoBex leaves out the current
            // images.
            photoViewModel.replaceOnLoad = true

            requestStoragePermission()
            return
        }

        // Slots past the sixth lead to the premium flow once more than six images are shown
        if (position >= 6 && photoViewModel.imagesLiveData.value!!.size > 6) {
            // SHOULD_SHOW shows the alert, resets the count and stops before premium;
            // SHOULD_NOT_SHOW increments the count and then continues; any other state goes
            // straight on to the premium screen.
            when (homeViewModel.pollfishSurveyStatus) {
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                    homeViewModel.showNewMatchAlert()
                    homeViewModel.resetLaunchCount()
                    return
                }
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> homeViewModel.incrementLaunchCount()
                else -> {}
            }

            logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_PHOTOS)

            val activity = requireActivity()
            activity.launchPremium(
                                          ItemType.UPLOAD_MORE_PICTURES,
                                          EventScreen.PHOTOS,
                                          PremiumTrigger.UPLOAD_PLUS_3_PHOTOS.id)
        } else {

            requestStoragePermission()
        }
    }

    /**
     * Used when the only uploaded photo is in slot 0 and the user is not shadow banned; the
     * positive button hands this sheet to DialogClickListener.
     */
    fun showDeleteLastPhotoDialog() {
        AlertDialog.Builder(requireContext(),
                            com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                .setTitle("Delete last photo")
                .setMessage("Do you want to delete your last photo")
                .setNegativeButton(resources.getString(R.string.cancel), DialogButtonListener(3))
                .setPositiveButton(resources.getString(R.string.delete),
                                   DialogClickListener(this, 1)
                )
                .create()
                .show()
    }

    /**
     * The "opened_from" argument becomes the upload source, defaulting to the PROFILE unlock
     * source; request code 37 is the one onActivityResult checks.
     */
    fun openMinoBex() {
        // Computed even when replaceOnLoad means the list is not sent.
        val uploadedImages = photoViewModel.getUploadedImages()
        val intent = Intent(context, MinoBexActivity::class.java)

        if (!photoViewModel.replaceOnLoad) {
            intent.putParcelableArrayListExtra("images_extra",
                                               ArrayList(uploadedImages))
        }

        val openedFrom = arguments?.getString(
                "opened_from") ?: UnlockSource.PROFILE.value

        intent.putExtra("upload_image_source", openedFrom)

        startActivityForResultSafe(intent, 37)
    }

    /**
     * From API 29 up only the read permission counts. If the system says a rationale should be
     * shown, a dialog that cannot be cancelled offers the settings screen; otherwise the
     * permissions are requested; when everything is already granted, MinoBex opens at once.
     */
    fun requestStoragePermission() {
        val hasReadPermission = ContextCompat.checkSelfPermission(requireContext(),
                                                                  storagePermission
        )
        val hasWritePermission = ContextCompat.checkSelfPermission(requireContext(),
                                                                   Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // For example, on API 28 with read granted but write denied, the permission still counts
        // as missing.
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasWritePermission != PackageManager.PERMISSION_GRANTED)) {
            if (shouldShowRequestPermissionRationale(storagePermission) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))) {
                val message =
                        getString(R.string.allow_gallery_access)

                // Building the alert dialog
                val builder = AlertDialog.Builder(requireContext()).setMessage(message)
                        .setPositiveButton(R.string.settings,
                                           OpenSettingsListener(this,
                                                                2
                                           )
                        )
                        .setNegativeButton(R.string.cancel, SettingsDialogClickListener(3))
                        .setCancelable(false)

                // Creating and Building the Dialog
                val dialog = builder.create()
                dialog.setOnShowListener(ButtonTextColorListener(dialog, this, 2))
                dialog.show()
            } else {

                // Requested through the activity with code 101, so the result arrives in the
                // activity's onRequestPermissionsResult, not in this fragment's.
                requireActivity().requestPermissions(storagePermissions, 101)
            }
        } else {

            // All permissions granted, open MinoBex activity
            openMinoBex()
        }
    }

    /**
     * The list from selectedImages is reordered in place. Then the URLs of the uploaded images are
     * saved without completing registration, the changed state is updated, and the span between
     * the two positions widens the recorded move range.
     */
    override fun onPositionChanged(fromPos: Int, toPos: Int) {
        val mutableImages = photoViewModel.selectedImages
        // The insert index counts from the list after removal: moving 0→2 turns [A,B,C,D] into
        // [B,C,A,D].
        mutableImages[fromPos].let { image ->
            mutableImages.removeAt(fromPos)
            mutableImages.add(toPos, image)
        }
        photoViewModel.saveImages(photoViewModel.getUploadedImages().map { it.url!! },
                                  completeRegistration = false)
        photoViewModel.updateChangedState()

        val startPosition = min(fromPos, toPos)
        val endPosition = max(fromPos, toPos)

        // Testing for -1 lets the first move set both bounds, whatever its positions.
        if (startPosition < minMovedPosition || minMovedPosition == -1) {
            minMovedPosition = startPosition
        }
        if (endPosition > maxMovedPosition || maxMovedPosition == -1) {
            maxMovedPosition = endPosition
        }
    }

    /**
     * Only an OK result for request code 37 is handled; missing flag extras read as false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When user comes back from the MinoBex activity and the result is OK
        if (requestCode == 37 && resultCode == Activity.RESULT_OK) {
            val photoUrls = data?.getStringArrayListExtra("images_extra")
            val upgradedToPremium = data?.getBooleanExtra("upgraded_premium", false)
                                    ?: false
            val willBadge2BeRemoved =
                    data?.getBooleanExtra("WILL_BADGE2_BE_REMOVED", false) ?: false

            // The profile is refetched and refreshed only when the sheet sits inside a
            // ProfileFragment.
            if (upgradedToPremium && parentFragment is ProfileFragment) {
                homeViewModel.fetchUserProfile(false)
                (parentFragment as ProfileFragment).refreshProfile()
            }

            // A null or empty URL list leaves the current images as they are.
            if (!photoUrls.isNullOrEmpty()) {
                photoViewModel.setImageUrls(photoUrls, willBadge2BeRemoved)
                photoViewModel.updateChangedState()
            }
        }
    }

    inner class ClickHandler {
        // The sheet whose dialog buttons this handler serves.
        val sheet: ManagePhotosSheet
            get() = this@ManagePhotosSheet
    }

    companion object {
        const val NUM_COLUMNS = 3
        const val DEFAULT_INT = 0

        /**
         * Starts the activity for a result; does nothing when the intent is null.
         */
        @JvmStatic
        fun Fragment.startActivityForResultSafe(intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) return
            startActivityForResult(intent, requestCode)
        }
    }
}
