/*
 * Runs the photo upload step for two hosts, sign-up and picture management: it checks gallery
 * access, opens a picture-choosing sheet or an option dialog, and draws whatever the
 * activity-scoped ChoosePictureViewModel holds in uploadResults. The host activity drives most
 * choices. onAttach picks the view model factory from the host's component, and every use of
 * SharedSignUpViewModel sits behind a SignUpActivity check. Under sign-up, third-party or spotted
 * pictures are loaded through Glide and checked in background jobs, and the verified images go
 * back to the upload view model through publishResults. Clicks and dialog answers reach
 * openPhotoPicker only through checkStoragePermission, so gallery permission is always checked
 * first.
 */
package com.galleren.android.signup.fragment

import adapters.UploadResultsAdapter
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.models.ImageModel
import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.PictureModel
import com.galleren.android.signup.models.VerifiedImageModel
import com.galleren.android.views.DuaButton
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import databinding.FragmentUploadPhotosBinding
import di.AppComponentImpl
import di.DuaViewModelFactory
import di.MinoBexComponentImpl
import di.SignUpComponentImpl
import app.dialogs.LoadingDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util2.applyAppLocale
import app.util2.toCdnUrl
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.guideline.DefaultActionHandler
import analytics.SignInMedium
import api.response.ApiOutcome
import unnamed.LogHelper
import unnamed.ToastUtils
import signup.viewmodel.SharedSignUpThirdPartyImageCheck
import signup.viewmodel.SharedSignUpViewModel
import signup.viewmodel.SharedSignUpCreateAccountJob
import app.signup.CommunitySignUpRequest
import app.locale.Lingver
import analytics2.InfoSourceType
import signup.viewmodel.BitmapLogTarget
import signup.viewmodel.BitmapSizeTarget
import signup.viewmodel.GlideCacheListener
import signup.viewmodel.GlideUploadListener
import signup.viewmodel.ChoosePictureViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Handles the option dialog's answers and the default action, and all three end up in the picker
 * flow. The view models and the binding must be ready before these callbacks run: onAttach sets
 * the factory, and onCreateView sets the binding.
 */
class UploadPhotosFragment : Fragment(), DefaultActionHandler,
    OptionDialogFragment.ChoiceListener {

    /**
     * Clearing the results first matters. The retry click leads to openPhotoPicker, which then
     * finds no valid isFromFacebook result, so it drops invalid picks and opens the choosing sheet
     * instead of showing the option dialog again. The results observer ignores an empty list, so
     * the screen keeps its current look.
     */
    override fun onPositive() {
        uploadViewModel.uploadResults.value = emptyList()
        binding.retryButton.performClick()
    }

    /**
     * The `is` check also covers a null activity, so nothing is logged once the fragment is
     * detached. The retry click then goes through the usual permission check.
     */
    override fun performDefaultAction() {
        activity.let {
            if (it is SignUpActivity) {
                logSignUpOrSignIn(signUpViewModel.authMethod, AnalyticsEvent.START_UPLOAD_IMAGE, null)
            }
        }
        binding.retryButton.performClick()
    }

    /**
     * Keeps the first upload result as an already-verified image and then lets the user pick more.
     * This depends on uploadResults being non-null and non-empty, which openPhotoPicker checks
     * before it shows the option dialog.
     */
    override fun onNegative() {
        val firstImage = uploadViewModel.uploadResults.value!!.first()
        val selectedImages = ImageModel(
            id = Random.nextLong(),
            url = firstImage.location,
            isSelected = true,
            s3Key = firstImage.key,
            isVerified = true,
            isValid = true,
            alreadyExists = true
        )
        // The image is put at index 0 of selectedImages, so it leads the selection, but it is
        // added at the end of images. Both lists are copied and assigned back, so their observers
        // see a new value.
        val selectedImagesLiveData = uploadViewModel.selectedImages
        val selectedImagesList = ArrayList(selectedImagesLiveData.value ?: emptyList())
        selectedImagesList.add(0, selectedImages)
        selectedImagesLiveData.value = selectedImagesList
        val imagesLiveData = uploadViewModel.images
        val imagesList = ArrayList(imagesLiveData.value ?: emptyList())
        imagesList.add(selectedImages)
        imagesLiveData.value = imagesList
        // The tag lookup stops a second sheet from opening if this is called again while one is
        // showing.
        if (childFragmentManager.findFragmentByTag(ChoosePicturesBottomSheet::class.java.simpleName) == null)
            ChoosePicturesBottomSheet().show(childFragmentManager, ChoosePicturesBottomSheet::class.java.simpleName)
    }

    private var _binding: FragmentUploadPhotosBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView. Outside that window the `!!` throws, and
     * that includes the click and dialog callbacks.
     */
    val binding get() = _binding!!
    private val permissionRequestCode = 101
    /**
     * On API 33 and above, image reads need READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE.
     */
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Below API 29 write access is also requested, and checkStoragePermission checks the same
     * extra permission under the same version test.
     */
    private val storagePermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        arrayOf(storagePermission, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        arrayOf(storagePermission)
    }
    private val locationPermissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view. Any host other
     * than MinoBexActivity or SignUpActivity fails the cast. The factory is read lazily, so the
     * first access must come after onAttach.
     */
    val uploadViewModel: ChoosePictureViewModel by viewModels(
        ownerProducer = {
            if (activity is MinoBexActivity) activity as MinoBexActivity else activity as SignUpActivity
        },
        factoryProducer = {
            viewModelFactory
        },
    )

    /**
     * Under MinoBexActivity the factory built in onAttach knows only ChoosePictureViewModel. That
     * is why every read of this property is guarded by a SignUpActivity check.
     */
    val signUpViewModel: SharedSignUpViewModel by viewModels(
        ownerProducer = {
            if (activity is MinoBexActivity) activity as MinoBexActivity else activity as SignUpActivity
        },
        factoryProducer = {
            viewModelFactory
        },
    )
    /**
     * Assigned in onAttach, and only for the two known hosts. If neither host matches, it stays
     * unset, and the first view model access throws.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * One loading dialog shared by the third-party and spotted picture flows. The result observers
     * and onDestroyView dismiss it.
     */
    var progressDialog: LoadingDialog? = null

    /**
     * Opens the picker only when read access is granted, plus write access below API 29. If access
     * is missing, the system prompt is shown unless the platform wants a rationale, which happens
     * after an earlier denial. In that case a dialog sends the user to this app's settings screen.
     */
    fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), storagePermission) ==
            PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        ) {
            openPhotoPicker()
        } else {
            if (!shouldShowRequestPermissionRationale(storagePermission) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
                // The request goes through the activity, so the answer with code 101 arrives in
                // the activity's permission callback, not here. This method does not reopen the
                // picker after a grant.
                requireActivity().requestPermissions(storagePermissions, permissionRequestCode)
            } else {
                val aMessage = getString(R.string.allow_gallery_access)
                val alertDialog = AlertDialog.Builder(requireContext())
                    .setMessage(aMessage)
                    .setPositiveButton(R.string.settings) { _, _ ->
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireActivity().packageName, null)
                            )
                        )
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setCancelable(false)
                    .create()
                // Colouring the button has to wait for the show listener, because getButton
                // returns the buttons only once the dialog has been created and shown.
                alertDialog.setOnShowListener {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.appRed))
                }
                alertDialog.show()
            }
        }
    }

    /**
     * A valid Facebook-derived result leads to OptionDialogFragment, whose answer comes back
     * through onPositive, onNegative or performDefaultAction. A null or empty result list counts as
     * no such result.
     */
    private fun openPhotoPicker() {
        // For example, a single valid result flagged isFromFacebook brings up the option dialog.
        // If every result is invalid, or none has the flag, the else branch runs.
        val isEmptySelection = uploadViewModel.uploadResults.value?.filter {
            it.isFromFacebook && it.isValid
        }.isNullOrEmpty()
        if (!isEmptySelection) {
            OptionDialogFragment().show(childFragmentManager, "switchTheme")
        } else {
            // Invalid picks are cleared before the sheet opens, so the sheet starts from the valid
            // ones.
            uploadViewModel.removeInvalidSelection()
            if (childFragmentManager.findFragmentByTag(ChoosePicturesBottomSheet::class.java.simpleName) == null)
                ChoosePicturesBottomSheet().show(childFragmentManager, ChoosePicturesBottomSheet::class.java.simpleName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Applies the app's chosen locale to the context before any view is inflated.
        context.applyAppLocale()
        when {
            activity is SignUpActivity -> {
                // Sign-up already has a full view model factory in its component, so it is used as
                // it is.
                val component = (requireActivity() as SignUpActivity).signUpComponent as SignUpComponentImpl
                viewModelFactory = component.viewModelFactory
                AppComponentImpl.createDuaAccount(component.component)
            }

            activity is MinoBexActivity -> {
                val component = (requireActivity() as MinoBexActivity).minoBexComponent as MinoBexComponentImpl
                // This factory maps only ChoosePictureViewModel to its provider.
                viewModelFactory = DuaViewModelFactory(
                    ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(ChoosePictureViewModel::class.java, component.choosePictureViewModelProvider as Provider<ViewModel>)
                )
                AppComponentImpl.createDuaAccount(component.component)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_upload_photos, container, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Some lookups only prove that the view exists, and the binding does not keep it. A layout
        // without any of these views fails here, not later.
        ViewBindings.findChildViewById<CardView>(view, R.id.fragment_upload_photos_card_view) ?: missingView(R.id.fragment_upload_photos_card_view)
        val confirmButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.confirmButton) ?: missingView(R.id.confirmButton)
        val helpText = ViewBindings.findChildViewById<TextView>(view, R.id.helpText) ?: missingView(R.id.helpText)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText) ?: missingView(R.id.descriptionText)
        val uploadedImage = ViewBindings.findChildViewById<ImageView>(view, R.id.image) ?: missingView(R.id.image)
        ViewBindings.findChildViewById<DuaButton>(view, R.id.fragment_upload_photos_dua_button) ?: missingView(R.id.fragment_upload_photos_dua_button)
        val removeImageButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.removeImageButton) ?: missingView(R.id.removeImageButton)
        val sendButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.sendButton) ?: missingView(R.id.sendButton)
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_upload_photos_text_view) ?: missingView(R.id.fragment_upload_photos_text_view)
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_upload_photos_text_view_2) ?: missingView(R.id.fragment_upload_photos_text_view_2)
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_upload_photos_text_view_3) ?: missingView(R.id.fragment_upload_photos_text_view_3)
        val uploadImageResDesc = ViewBindings.findChildViewById<TextView>(view, R.id.uploadImageResDesc) ?: missingView(R.id.uploadImageResDesc)
        val uploadContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.uploadContainer) ?: missingView(R.id.uploadContainer)
        val retryButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.fragment_upload_photos_retryButton) ?: missingView(R.id.fragment_upload_photos_retryButton)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) ?: missingView(R.id.backButton)
        val picturesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.picturesRecyclerView) ?: missingView(R.id.picturesRecyclerView)
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_upload_photos_text_view_4) ?: missingView(R.id.fragment_upload_photos_text_view_4)
        val multipleResultsContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.multipleResultsContainer) ?: missingView(R.id.multipleResultsContainer)
        val resultTitleText = ViewBindings.findChildViewById<TextView>(view, R.id.common_secondText) ?: missingView(R.id.common_secondText)
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_upload_photos_text_view_5) ?: missingView(R.id.fragment_upload_photos_text_view_5)
        val singleResultContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.singleResultContainer) ?: missingView(R.id.singleResultContainer)
        val warningImage = ViewBindings.findChildViewById<ImageView>(view, R.id.warningImage) ?: missingView(R.id.warningImage)
        val warningImageIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.warningImageIcon) ?: missingView(R.id.warningImageIcon)
        val warningText = ViewBindings.findChildViewById<TextView>(view, R.id.warningText) ?: missingView(R.id.warningText)

        // The root is cast to ConstraintLayout, so the layout's top-level view has to be one.
        _binding = FragmentUploadPhotosBinding(
            view as ConstraintLayout,
            confirmButton,
            helpText,
            descriptionText,
            uploadedImage,
            removeImageButton,
            sendButton,
            uploadImageResDesc,
            uploadContainer,
            retryButton,
            backButton,
            picturesRecyclerView,
            multipleResultsContainer,
            resultTitleText,
            singleResultContainer,
            warningImage,
            warningImageIcon,
            warningText,
        )
        // Records which sign-up or sign-in method led to this screen. Outside sign-up the method
        // is SignInMedium.NULL's value, and under sign-up it may be null if no auth method is set.
        var method: String? = null
        if (activity is SignUpActivity) {
            method = signUpViewModel.authMethod?.methodName
        } else {
            method = SignInMedium.NULL.value
        }
        LogHelper.pushEvent(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName, method, ClevertapEventEnum.UPLOAD_PHOTOS_SCREENVIEW)

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Both the help text and the retry button go through the permission check, and never
        // straight to the picker.
        binding.helpText.setOnClickListener {
            checkStoragePermission()
        }
        binding.retryButton.setOnClickListener {
            checkStoragePermission()
        }
        // Finishing the whole activity ends picture management. The results observer can also
        // trigger this by clicking the button in code.
        binding.confirmButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.sendButton.setOnClickListener {
            // The end of sign-up: the profile is created from the steps' answers and the uploaded
            // pictures. On success LoggedInProfileLoader raises verifyCodeEvent, which opens home.
            if (activity is SignUpActivity) {
                // For example, a stored value of 3/7/1990 becomes 03-07-1990. The key of every
                // upload result is sent, whether it is valid or not.
                val profile = CommunitySignUpRequest(
                    signUpViewModel.pendingPhoneNumber,
                    signUpViewModel.signUpStatus.value?.value ?: "",
                    // The birthday step keeps d/M/yyyy; the profile takes dd-MM-yyyy.
                    (signUpViewModel.verificationCode ?: "").split("/").joinToString("-") { it.padStart(2, '0') },
                    Lingver.LingverInstanceHolder.getInstance().language,
                    signUpViewModel.selectedCommunity.value?.id,
                    null,
                    null,
                    uploadViewModel.uploadResults.value.orEmpty().map { it.key }
                )
                // PREDEFINED means the community id saved in shared preferences matches the
                // selected one. Note that a null stored value and no selected community also count
                // as equal.
                val communityChooseType = if (signUpViewModel.duaSharedPrefs.getTextOrNull() == signUpViewModel.selectedCommunity.value?.id)
                    InfoSourceType.PREDEFINED.value else InfoSourceType.CHOOSEN_FROM_USER.value
                val inviteCode = signUpViewModel.duaSharedPrefs.getStringPref(R.string.onOpenReferrerId, false)
                // The job runs on the view model's scope on the IO dispatcher. It keeps going
                // after the navigation below takes this fragment off screen, and the navigation
                // does not wait for it.
                signUpViewModel.viewModelScope.launch(Dispatchers.IO) {
                    SharedSignUpCreateAccountJob(signUpViewModel, profile, signUpViewModel.emailLiveData.value ?: "", "", communityChooseType, inviteCode).run()
                }
            }
            // Navigation happens for both hosts, even when no profile job was started.
            findNavController().navigate(R.id.action_uploadPhotosFragment_to_sendingProfileScreen)
        }
        // An empty list changes nothing on screen. Only a non-empty list switches from the upload
        // prompt to a result view.
        uploadViewModel.uploadResults.observe(viewLifecycleOwner) { results ->
            if (results.isNotEmpty()) {
                binding.uploadContainer.visibility = View.GONE
                val isExecutesScreen = activity?.let {
                    it is SignUpActivity
                } ?: false
                // Sign-up shows the single uploaded photo, picture management shows a grid of results
                if (isExecutesScreen) {
                    binding.singleResultContainer.visibility = View.VISIBLE
                    // The local file path or remote location comes first, and the CDN URL built
                    // from the key is the fallback.
                    Glide.with(binding.uploadedImage)
                        .load(results.first().location ?: results.first().key.toCdnUrl())
                        .into(binding.uploadedImage)
                    binding.uploadImageResDesc.visibility = if (results.first().isValid) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.warningImage.visibility = if (results.first().isValid) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.warningText.visibility = if (results.first().isValid) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // Works on the list from this emission. For example, valid A plus invalid B
                    // republishes just [A], and a lone invalid B clears the invalid pick.
                    binding.removeImageButton.setOnClickListener {
                        val valid = results.filter { it.isValid }
                        if (valid.isNotEmpty()){
                            uploadViewModel.publishResults(valid)
                        } else {
                            uploadViewModel.removeInvalidSelection()
                        }
                    }
                } else {
                    binding.multipleResultsContainer.visibility = View.VISIBLE
                    // For example, 1 result uses a vertical list, 2 results use a 2-column grid,
                    // and 5 results use 3 columns.
                    val columns = if (results.size < 3) results.size else 3
                    val gridLayoutManager = if (results.size > 1) {
                        GridLayoutManager(requireContext(), columns)
                    } else {
                        LinearLayoutManager(requireContext())
                    }
                    binding.picturesRecyclerView.layoutManager = gridLayoutManager
                    binding.picturesRecyclerView.adapter = UploadResultsAdapter(results)
                    // Only the first result decides whether the warning icon shows.
                    binding.warningImageIcon.visibility = if (results.first().isValid) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.confirmButton.visibility = View.GONE
                    if (results.all { it.isValid }) {
                        binding.resultTitleText.setText(R.string.msg_upload_photo_all_valid)
                        binding.descriptionText.setText(R.string.msg_upload_photo_all_valid_description)
                    } else if (results.none { it.isValid }) {
                        binding.resultTitleText.setText(R.string.msg_upload_photo_all_invalid)
                        binding.descriptionText.setText(R.string.msg_upload_photo_all_invalid_description)
                        var method: String? = null
                        if (activity is SignUpActivity) {
                            method = signUpViewModel.authMethod?.methodName
                        } else {
                            method = SignInMedium.NULL.value
                        }
                        LogHelper.pushEvent(
                            ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                            method, ClevertapEventEnum.PHOTOS_CAN_NOT_BE_VERIFIED
                        )
                    } else {
                        binding.resultTitleText.setText(R.string.future_match_hint)
                        binding.descriptionText.setText(R.string.future_match_description)
                    }

                    // performClick calls the listener even though the button was just hidden, so a
                    // valid first result finishes the activity at once.
                    if (results.first().isValid) {
                        binding.confirmButton.performClick()
                    }
                }
                // One valid result is enough to enable sending under sign-up, or confirming under
                // picture management.
                val isValid = results.any { result -> result.isValid }
                if (activity is SignUpActivity) {
                    binding.sendButton.isEnabled = true
                    // Note the crossed names: isLocation checks the third-party picture, and
                    // isPicture checks the spotted entity's community.
                    val isLocation = !signUpViewModel.thirdPartyUserData?.picture.isNullOrBlank()
                    val isPicture = !signUpViewModel.spottedSignUpEntity?.community.isNullOrBlank()
                    // Photos coming from a third-party or spotted sign-up continue on their own once one is valid
                    if (isValid && (isPicture || isLocation)) {
                        progressDialog?.dismiss()
                        // The dialog is dismissed before the automatic click, which builds the
                        // profile and leaves this screen.
                        binding.sendButton.performClick()
                    }
                } else {
                    binding.confirmButton.isEnabled = isValid
                }
            }
        }
        // The whole block runs only while isAgeVerified is false. Once a picture flow sets the
        // flag, a recreated view registers none of these observers and starts no Glide load.
        if (requireActivity() is SignUpActivity) {
            if (!signUpViewModel.isAgeVerified) {
                signUpViewModel.communitiesResult.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is ApiOutcome.Success -> {
                            val viewModel = signUpViewModel
                            // The success payload is treated as the uploaded picture's key and
                            // sent for checking as one PictureModel.
                            val key = result.data as String
                            val verificationModel = ImageVerificationModel(listOf(PictureModel(false, key, false, false)))
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                SharedSignUpThirdPartyImageCheck(viewModel, verificationModel).run()
                            }
                        }
                        is ApiOutcome.Error -> {
                            progressDialog?.dismiss()
                            // Errors go through ToastUtils on a main-looper Handler, so the toast
                            // is posted to the main thread.
                            ToastUtils.showToast(0, 1, getString(R.string.an_error_occurred), Handler(Looper.getMainLooper()))
                        }
                        is ApiOutcome.Loading -> Unit
                    }
                }
                signUpViewModel.verifiedImageResult.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is ApiOutcome.Success -> {
                            progressDialog?.dismiss()
                            val verifiedImageModel = result.data as VerifiedImageModel
                            // All images must be valid for the first branch. In both branches the
                            // first image is flagged isFromFacebook, which openPhotoPicker later
                            // checks.
                            val isValid = verifiedImageModel.images.all { image -> image.isValid }
                            if (isValid) {
                                val images = verifiedImageModel.images
                                images.firstOrNull()?.apply {
                                    isFromFacebook = true
                                }
                                uploadViewModel.publishResults(images)
                            } else {
                                val verifiedImages = ArrayList<ImageResult>()
                                verifiedImageModel.images.firstOrNull()?.apply {
                                    // If verification fails, the first result points at the local
                                    // front image file, so the result view can still show it. The
                                    // results observer tries location before the CDN URL.
                                    location = signUpViewModel.frontImageFile?.absolutePath
                                    isFromFacebook = true
                                }
                                verifiedImages.addAll(verifiedImageModel.images)
                                progressDialog?.dismiss()
                                uploadViewModel.publishResults(verifiedImages)
                            }
                        }
                        is ApiOutcome.Error -> {
                            progressDialog?.dismiss()
                            ToastUtils.showToast(0, 1, getString(R.string.an_error_occurred), Handler(Looper.getMainLooper()))
                        }
                        is ApiOutcome.Loading -> Unit
                    }
                }
                // Runs only when a third-party picture is present. Setting the flag first keeps a
                // recreated view from repeating the load.
                signUpViewModel.thirdPartyUserData?.picture?.apply {
                    signUpViewModel.isAgeVerified = true
                    progressDialog = context?.let { LoadingDialog(it) }
                    progressDialog?.show()
                    val viewModel = signUpViewModel
                    val applicationContext = DuaApplication.instance.applicationContext
                    // The application context keeps the load from being tied to this fragment's
                    // lifecycle. The listener gets the sign-up view model, which lets a finished
                    // bitmap flow on to it.
                    val request = Glide.with(applicationContext)
                        .asBitmap()
                        .load(this)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(GlideCacheListener(viewModel, applicationContext))
                    request.into(BitmapLogTarget())
                }
                // Any emission ends the loading dialog, success or not.
                signUpViewModel.lookupResult.observe(viewLifecycleOwner) {
                    progressDialog?.dismiss()
                }
                signUpViewModel.uploadedImageResult.observe(viewLifecycleOwner) {
                    progressDialog?.dismiss()
                }
                // Same flow as the third-party picture, but the spotted entity's community value
                // is the load source, with upload-side listener and target classes. If both are
                // present, both loads start, and progressDialog then holds the second dialog.
                signUpViewModel.spottedSignUpEntity?.community?.apply {
                    signUpViewModel.isAgeVerified = true
                    progressDialog = context?.let { LoadingDialog(it) }
                    progressDialog?.show()
                    val viewModel = signUpViewModel
                    val applicationContext = DuaApplication.instance.applicationContext
                    val request = Glide.with(applicationContext)
                        .asBitmap()
                        .load(this)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(GlideUploadListener(viewModel, applicationContext))
                    request.into(BitmapSizeTarget())
                }
            }
        }

        // A reset event reopens the picker under sign-up, the only host whose factory provides
        // the sign-up view model.
        if (activity is SignUpActivity) {
            // Each reset event runs openPhotoPicker again, with the same choice between the option
            // dialog and the choosing sheet.
            signUpViewModel.resetEvent.observe(viewLifecycleOwner) { _: Void? ->
                openPhotoPicker()
            }
        }
        return this.binding.root
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop here. Clearing the binding makes
     * later binding access throw, and the dialog is dismissed so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        progressDialog?.dismiss()
        progressDialog = null
    }

    companion object {
        const val defaultCode = 0
    }
}
