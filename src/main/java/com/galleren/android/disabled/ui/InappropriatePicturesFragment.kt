/*
 * Lets a user whose account was disabled for inappropriate pictures read a pager of guideline
 * pages, edit their profile pictures in a three-column grid, and then mark that reason resolved.
 * All three view models are scoped to the hosting DisabledActivity and built by a factory that
 * onAttach takes from the activity's component, so onAttach must run before any of them is read.
 * onCreateView seeds the image list from the current user, flags mandatory pictures whenever the
 * list changes, and re-evaluates the done button after every change. Tapping a cell opens
 * MinoBexActivity, whose result comes back through onActivityResult, and drags go through
 * onPositionChanged and then showDialogValidate. The done button saves any pending changes, then
 * asks DisabledViewModel to mark the reason, and markResolvedEvent pops the back stack.
 */
package com.galleren.android.disabled.ui

import analytics.EventScreen
import android.Manifest
import android.app.Activity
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.galleren.android.R
import com.galleren.android.base.models.DisabledReason
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.manage_pictures.MinoBexActivity
import app.photos.ProfileImageAdapter
import com.galleren.android.manage_pictures.models.ProfileImageModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.FragmentInappropriatePicturesBinding
import di.DisabledComponentImpl
import disabled.DisabledViewModel
import app.guideline.GuidelineItem
import app.guideline.GuidelinesAdapter
import app.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialogs.OnPositionChangedListener
import app.log.Logs
import photos.profile.ProfilePhotosViewModel
import app.premium.billing.launchPremium
import app.minobex.ProfileImagesTouchCallback
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.premium.PremiumTrigger
import unnamed.ToastUtils
import upsell.items.PremiumItemsAdapter
import app.util2.DebounceClickListener
import app.util2.NetworkUtils
import app.profile.watchers.AlertDialogShowListener
import watchers.DialogCancelListener
import app.profile.watchers.DialogDismissListener
import app.profile.watchers.NavigationDialogClickListener
import app.profile.watchers.PictureDeleteDialogListener
import app.profile.watchers.ViewTouchListener

class InappropriatePicturesFragment : Fragment() , ProfileImageAdapter.PhotoActionListener , OnPositionChangedListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the observers and
     * updateDoneButtonState dereference it with !!, so they rely on running while the view exists.
     */
    var binding: FragmentInappropriatePicturesBinding? = null
    /**
     * Assigned in onAttach and read lazily by the viewModels factoryProducer lambdas, so reading a
     * view model before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Ten drawables used in pairs: page n (from 0) takes indices 2n and 2n+1, so the third page
     * uses indices 4 and 5.
     */
    private val pageIcons by lazy {
        intArrayOf(
            R.drawable.onboarding_image_1,
            R.drawable.onboarding_1,
            R.drawable.onboarding_image_2,
            R.drawable.onboarding_2,
            R.drawable.onboarding_image_3,
            R.drawable.onboarding_3,
            R.drawable.onboarding_image_4,
            R.drawable.onboarding_4,
            R.drawable.onboarding_image_5,
            R.drawable.onboarding_5
        )
    }
    /**
     * Lazy because getString needs an attached fragment; the list is first built in onCreateView
     * when the guideline adapter is created.
     */
    private val pages: List<GuidelineItem> by lazy {
        listOf(
            GuidelineItem(
                getString(R.string.first_page_title),
                getString(R.string.first_page_guideline),
                pageIcons[0],
                pageIcons[1]
            ),
            GuidelineItem(
                getString(R.string.second_page_title),
                getString(R.string.second_page_guideline),
                pageIcons[2],
                pageIcons[3]
            ),
            GuidelineItem(
                getString(R.string.third_page_title),
                getString(R.string.third_guidelines),
                pageIcons[4],
                pageIcons[5]
            ),
            GuidelineItem(
                getString(R.string.fourth_page_title),
                getString(
                    R.string.disabled_inappropriate_picture_minimum_desc1,
                    getString(R.string.dua_support)
                ),
                pageIcons[6],
                pageIcons[7]
            ),
            GuidelineItem(
                getString(R.string.fifth_page_title),
                getString(R.string.fifth_guideline),
                pageIcons[8],
                pageIcons[9]
            )
        )
    }
    /**
     * From API 33 on, image reading is requested through READ_MEDIA_IMAGES; older releases use
     * READ_EXTERNAL_STORAGE.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.READ_MEDIA_IMAGES
        )
    } else {
        listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private val cameraPermission = Manifest.permission.CAMERA

    /**
     * Combined permissions required to open Manage Pictures (camera + media access).
     */
    private val allPermissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        permissions + listOf(cameraPermission)
    } else {
        // Below API 29, write access to external storage is added too, so on API 28 the list is
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA.
        permissions + listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, cameraPermission)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Matched in onActivityResult to recognise the result of the picture manager started by
         * openMinoBex.
         */
        private const val MANAGE_IMAGES_REQUEST_CODE = 37
    }

    /**
     * The activity is the owner, so this view model, like the two below, is shared with the rest
     * of DisabledActivity and outlives this fragment's view; the cast throws if the fragment is
     * hosted by another activity.
     */
    val viewModel: DisabledViewModel by viewModels(
        ownerProducer = { activity as DisabledActivity },
        factoryProducer = { viewModelFactory }
    )

    val picturesViewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as DisabledActivity },
        factoryProducer = { viewModelFactory }
    )

    val minoBexViewModel: ProfilePhotosViewModel by viewModels(
        ownerProducer = { activity as DisabledActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Created on first use and attached to the grid in onCreateView; the callback gets this
     * fragment, which receives moves through onPositionChanged.
     */
    private val itemTouchHelper : ItemTouchHelper by lazy {
        ItemTouchHelper(ProfileImagesTouchCallback(this))
    }

    /**
     * Bounds of the range of grid positions touched by drags, with -1 meaning nothing recorded;
     * onPositionChanged widens them and showDialogValidate resets both.
     */
    var minChangedPosition = -1
    var maxChangedPosition = -1
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val disabledActivity = requireActivity() as DisabledActivity
        // The cast of the component to DisabledComponentImpl must succeed for the factory to
        // exist.
        viewModelFactory = (disabledActivity.disabledComponent as DisabledComponentImpl).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentInappropriatePicturesBinding.inflate(layoutInflater)
        this.binding = binding

        val guidelinesAdapter = GuidelinesAdapter(pages, true)
        // Each mandatory disabled reason stores a picture URL in reason, so an image is flagged
        // mandatory when its url equals one of them; isMandatory becomes null when the user or its
        // reasons are missing. The flagged list then refills the adapter.
        minoBexViewModel.imagesLiveData.observe(viewLifecycleOwner) { images->
            Logs.tag("PICTURESSS")
            Logs.debug("photos:Size: ${images.size}")
            val number = viewModel.user?.disabledReasons?.filter { it.isMandatory }?.map { it.reason }
            images.forEach { image ->
                image.isMandatory = number?.contains(image.url)

            }
            (this.binding!!.recycler.adapter as ProfileImageAdapter).fillPlaceholders(images as MutableList<ProfileImageModel>)
        }

        // Seeds the list from the current user snapshot with the main profile picture at index 0
        // and the other pictures after it in order; nothing is seeded if userLiveData holds no
        // value yet.
        minoBexViewModel.userLiveData.value?.let { user ->
            val images = arrayListOf<ProfileImageModel>()
            images.add(ProfileImageModel(user.profile.pictureUrl))
            user.profile.pictures.forEach { image ->
                images.add(ProfileImageModel(image.url))
                Logs.tag("IMAGESTAG")
                Logs.debug("onCreateView: ${image.url}")

            }
            minoBexViewModel.setImages(images)
        }

        minoBexViewModel.hasChangesLiveData.observe(viewLifecycleOwner){
            updateDoneButtonState()
        }

        viewModel.markResolvedEvent.observe(viewLifecycleOwner) {
            this.findNavController().popBackStack()
        }

        // Copies the main picture URL and the picture list from minoBexViewModel's user into
        // DisabledViewModel's user, each only when non-null, so both view models describe the same
        // profile; the apply block serves only as a null check on that profile.
        minoBexViewModel.refreshEvent.observe(viewLifecycleOwner){
            viewModel.user?.profile?.apply {
                minoBexViewModel.userLiveData.value?.profile?.pictureUrl?.let {
                    viewModel.user?.profile?.pictureUrl = it
                }
                minoBexViewModel.userLiveData.value?.profile?.pictures?.let {
                    viewModel.user?.profile?.pictures = it
                }
            }


        }

        binding.pager.adapter = guidelinesAdapter
        // The tab configuration lambda is empty, so tabs carry no text or icon and act only as
        // page indicators for the pager.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab: TabLayout.Tab?, position: Int ->
        }
        tabLayoutMediator?.attach()

        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = gridLayoutManager
        // Premium is any non-null premiumType, read once when the view is created, so later
        // changes do not reach this adapter.
        val premiumUser = minoBexViewModel.userLiveData.value?.premiumType
        val premium = premiumUser != null
        val adapter = ProfileImageAdapter(this, picturesViewModel, premium, true)
        binding.recycler.adapter = adapter
        binding.recycler.setOnTouchListener(ViewTouchListener(this, 0))


        itemTouchHelper.attachToRecyclerView(binding.recycler)

        // Sets the initial state before any LiveData has emitted.
        updateDoneButtonState()

        binding.expandBtn.setOnClickListener(DebounceClickListener {
            findNavController().popBackStack()
        })
        // When there are unsaved changes, the uploaded image URLs are saved first (a null url
        // throws at !!) and the reason is marked in a coroutine launched in lifecycleScope, which
        // is cancelled if the fragment is destroyed before it runs; with no changes the reason is
        // marked at once.
        binding.doneBtn.setOnClickListener(DebounceClickListener {
            lifecycleScope.launch{

                if (minoBexViewModel.hasChangesLiveData.value == true) {
                    minoBexViewModel.saveImages(minoBexViewModel.getUploadedImages().map { it.url!! }, false)
                    lifecycleScope.launch(Dispatchers.IO) {
                        // give the image upload time to finish before resolving the reason
                        delay(3000)
                        viewModel.markUserReason(DisableUserType.INAPPROPRIATE_PICTURES.type)
                    }
                } else {
                    viewModel.markUserReason(DisableUserType.INAPPROPRIATE_PICTURES.type)
                }
            }

        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager adapter is cleared and the mediator detached so the destroyed view is not held
        // after the binding is dropped.
        binding!!.pager.adapter = null
        binding = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onPhotoClick(position: Int) {
        // Cells from index 6 on start the premium flow only while more than six images exist:
        // position 7 with nine images launches premium, while any position with six images opens
        // the picture manager.
        if (position >= 6 && minoBexViewModel.imagesLiveData.value!!.size > 6) {
            logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_PHOTOS)
            requireActivity().launchPremium(PremiumItemsAdapter.ItemType.UPLOAD_MORE_PICTURES,
                EventScreen.PHOTOS, PremiumTrigger.UPLOAD_PLUS_3_PHOTOS.id
            )
        } else {
            openMinoBex()
        }
    }

    /**
     * Enables the done button when all mandatory picture reasons are resolved,
     * or when none of the pictures of the unresolved mandatory reasons is still in the profile.
     */
    private fun updateDoneButtonState() {
        // With no mandatory reasons, all returns true and the button is enabled. Example: if the
        // unresolved mandatory reasons are [b] and the current images are [a, c], none of them is
        // present and the button is enabled; if the images include b, it stays disabled. The main
        // picture URL is added even when null.
        val user = viewModel.user

        val reasons: List<DisabledReason>? =
            user?.disabledReasons?.filter { it.category == DisableUserType.INAPPROPRIATE_PICTURES.type }

        val pictureMinimum = minoBexViewModel.userLiveData.value?.profile?.pictureUrl

        val pictureUrls = minoBexViewModel.userLiveData.value?.profile?.pictures?.map { it.url } ?: emptyList()
        val images = ArrayList(pictureUrls)
        images.add(pictureMinimum)


        val mandatoryReasons = reasons?.filter { it.isMandatory } ?: emptyList()
        val markedAsResolved = mandatoryReasons.all { it.isResolved }

        val notResolvedButLastImageInserted = mandatoryReasons.filter { !it.isResolved }.map {
            it.reason
        }.run {
            isNotEmpty() && this.none { images.contains(it) }
        }

        binding!!.doneBtn.isEnabled = markedAsResolved || notResolvedButLastImageInserted

    }

    override fun onPhotoRemove(position: Int) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Deleting position 0 when it is the only uploaded image goes through the last-photo
            // dialog; every other deletion asks for confirmation, and the positive listener
            // carries the position to delete. Without a network, only a toast is shown and nothing
            // is removed.
            if (position == 0 && minoBexViewModel.countUploadedImages() == 1) {
                showDeleteLastPhotoDialog()
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder.apply {
                    setTitle(getString(R.string.delete_photo_title))
                    setMessage(getString(R.string.delete_photo_message))
                    setNegativeButton(getString(R.string.cancel), DialogDismissListener())
                    setPositiveButton(getString(R.string.Yes), PictureDeleteDialogListener(position,this@InappropriatePicturesFragment))
                }
                val dialog = builder.create()
                dialog.setOnShowListener(
                    AlertDialogShowListener(
                        dialog,
                        this@InappropriatePicturesFragment
                    )
                )
                dialog.show()
            }
        } else {
            ToastUtils.showToast(
                0,
                1,
                getString(R.string.no_internet_string),
                Handler(Looper.getMainLooper())
            )
        }

    }

    fun showDeleteLastPhotoDialog() {
        // Cancel only closes the dialog, while Yes is handled by NavigationDialogClickListener.
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        builder.setTitle("Delete last photo").setMessage("Do you want to delete your last photo")
            .setNegativeButton(
                resources.getString(R.string.cancel), DialogCancelListener()
            )
            .setPositiveButton(
                resources.getString(R.string.Yes),
                NavigationDialogClickListener(this, 0)
            )

        builder.create().show()
    }

    fun openMinoBex() {
        // True only when every entry of allPermissions is granted, and false when the fragment has
        // no context; if any is missing, all of them are requested together from the activity and
        // nothing is opened on this tap.
        val requirePermission =
            allPermissions.all { permission ->
                context?.let { ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED } ?: false
            }
        if (!requirePermission) {
            requireActivity().requestPermissions(allPermissions.toTypedArray(), 101)
        } else {
            val uploadedImages = minoBexViewModel.getUploadedImages()
            val intent = Intent(context, MinoBexActivity::class.java)

            intent.putExtra(
                "feature_requires_premium",
                false
            )
            // The current uploaded images are handed to the picker only when replaceOnLoad is
            // false; otherwise it starts without them.
            if (!minoBexViewModel.replaceOnLoad) {
                intent.putParcelableArrayListExtra(
                    "images_extra",
                    ArrayList(uploadedImages)
                )
            }

            startActivityForResult(intent, MANAGE_IMAGES_REQUEST_CODE)
        }
    }


    /**
     * After a drag, as ManagePhotosSheet does: redraws the moved range when it crosses index 3, then
     * clears the range.
     */
    fun showDialogValidate() {
        // A redraw happens only when the recorded range crosses index 3: min 1 and max 4 notify
        // four items from position 1, while min 3 and max 5 notify nothing. With no drag recorded
        // both are -1, so nothing is redrawn.
        if ((minChangedPosition >= 3 || maxChangedPosition >= 3) && (minChangedPosition < 3 || maxChangedPosition < 3)) {
            binding?.recycler?.adapter?.notifyItemRangeChanged(minChangedPosition, maxChangedPosition - minChangedPosition + 1)
        }
        minChangedPosition = -1
        maxChangedPosition = -1
    }

    /**
     * Moves the item in selectedImages in place by removing it and reinserting it: [A, B, C, D]
     * moved from 0 to 2 becomes [B, C, A, D]. The full order is saved after each single move.
     */
    override fun onPositionChanged(fromPosition: Int, toPosition: Int) {
        val value = minoBexViewModel.selectedImages

        val fromItem = value[fromPosition]
        value.removeAt(fromPosition)
        value.add(toPosition, fromItem)

        val images =
            minoBexViewModel.getUploadedImages().map { it.url!! }
        minoBexViewModel.saveImages(images, false)
        minoBexViewModel.updateChangedState()

        // Widens the recorded range across consecutive moves: moving 4 to 3 and then 3 to 1 leaves
        // min 1 and max 4 for showDialogValidate.
        val fromItemPosition = minOf(fromPosition, toPosition)
        val toItemPosition = maxOf(fromPosition, toPosition)
        if (fromItemPosition < minChangedPosition || minChangedPosition == -1) {
            minChangedPosition = fromItemPosition
        }
        if (toItemPosition > maxChangedPosition || maxChangedPosition == -1) {
            maxChangedPosition = toItemPosition
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is used; a missing or empty URL list
        // leaves the images unchanged, and the badge flag defaults to false when its extra is
        // absent.
        if (requestCode == MANAGE_IMAGES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val userImages = data?.getStringArrayListExtra("images_extra")
            val addBadge = data?.getBooleanExtra("WILL_BADGE2_BE_REMOVED", false) ?: false
            if (!userImages.isNullOrEmpty()) {
                minoBexViewModel.setImageUrls(userImages, addBadge)
                minoBexViewModel.updateChangedState()

            }
        }
    }


}
