/*
 * Runs a bottom sheet where the user gathers profile pictures from the gallery or the camera,
 * shows pictures in a three-column grid and a horizontal strip, and starts their upload. onAttach
 * picks the injection component and view-model factory by host activity type, so it must run
 * before either view model is touched; onCreateView then binds the views, builds the image
 * processors, wires the buttons and subscribes handler objects to the view model's LiveData
 * events. onImageUriSelected sends a picture to the uCrop screen with a fixed 3:4 frame, and
 * startUpload hands the selection to the view model behind a loading dialog. onDestroyView stops
 * the processors and drops the binding and dialog, so the companion helpers that dereference the
 * binding may only run while the view exists.
 */
package com.galleren.android.signup.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.models.ImageMetaDataResultModel
import com.galleren.android.views.DuaButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import com.safedk.android.utils.Logger
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import unnamed.LogHelper
import unnamed.sendEvent
import app.photos3.PhotoAdapter
import app.photos3.PhotoHighlightAdapter
import ads.ActionClickListener
import analytics.EventScreen
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.resolvePremiumType
import app.premium.billing.launchPremium
import app.clicks2.ClickDispatcher
import app.call.ui.DialogButtonColorizer
import watchers.DialogCancelListener
import app.location.callbacks.TaggedObserver
import textdetection.CameraImageProcessor
import app.binding.FragmentChoosePicturesBinding
import di.AppComponentImpl
import di.DuaViewModelFactory
import di.MinoBexComponentImpl
import di.SignUpComponentImpl
import app.ui.dialog.BaseBottomSheetFragment
import app.ui.dialog.DialogClickListener
import app.dialogs.LoadingDialog
import facedetection.GalleryImageProcessor
import timber.log.Timber as AppLog
import app.signup.ui.ActivityResultHandler
import app.signup.ui.BottomSheetShowListener
import app.signup.ui.ChoosePicturesClickHandler
import app.signup.ui.ChoosePicturesDismissHandler
import app.signup.ui.ChoosePicturesIntentHandler
import app.signup.ui.EmptyPicturesNavigator
import app.signup.ui.FaceDetectionCallback
import app.signup.ui.ImageSelectionHandler
import app.signup.ui.LoseBadgeWarningDialog
import app.signup.ui.MaxPicturesHandler
import app.signup.ui.ProfileImagesLoader
import app.signup.ui.RecentImagesUpdater
import app.signup.ui.SelectedImagesUpdater
import app.signup.ui.SelectedItemClickLogger
import app.signup.ui.TextDetectionCallback
import app.signup.ui.UploadImageAnalyticsTracker
import app.signup.ui.UriAddedHandler
import app.data.models.PollfishSurveyState
import app.preferences.PreferenceHelper
import app.premium.PremiumTrigger
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
import upsell.items.PremiumItemsAdapter
import app.util2.DebounceClickListener
import app.util2.GridSpacingItemDecoration
import app.util2.RemoteConfigUtils
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import app.vision.base.DetectionResult
import app.vision.base.ImageProcessor
import signup.viewmodel.ChoosePictureViewModel
import signup.viewmodel.PopulateImageList
import signup.viewmodel.SharedSignUpViewModel

class ChoosePicturesBottomSheet : BaseBottomSheetFragment() {
    /**
     * Set in onAttach from the SignUpActivity or MinoBexActivity component and read lazily by both
     * view-model delegates, so touching viewModel before onAttach, or under any other host, fails.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models are scoped to the host activity, so they are shared with other fragments of
     * that activity and outlive this sheet. The host must be MinoBexActivity or
     * SignUpActivity, otherwise the cast throws.
     */
    val viewModel by viewModels<ChoosePictureViewModel>(
        ownerProducer = {
            if (activity is MinoBexActivity) activity as MinoBexActivity else activity as SignUpActivity
        },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Read only in startUpload under a SignUpActivity host, where the factory comes from the
     * sign-up component; under MinoBexActivity the factory built in onAttach registers just
     * ChoosePictureViewModel.
     */
    private val sharedViewModel by viewModels<SharedSignUpViewModel>(
        ownerProducer = {
            if (activity is MinoBexActivity) activity as MinoBexActivity else activity as SignUpActivity
        },
        factoryProducer = { viewModelFactory }
    )

    /**
     * True when the host is SignUpActivity; onCreateView uses it to decide whether face detection
     * is added to the processors.
     */
    var isSignUp: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; handleIntent uses !! on it and so
     * throws if called outside that window.
     */
    var binding: FragmentChoosePicturesBinding? = null

    /**
     * Created and shown by startUpload; onDestroyView dismisses it so the dialog does not outlive
     * the view.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Holds the processors built in onCreateView, or null when building one threw; onDestroyView
     * calls stop on each and then clears it.
     */
    var detectionResult: DetectionResult? = null
    var imageMetaData: ImageMetaDataResultModel? = null

    /**
     * Made fresh in each onCreateView and handed to the matching processor: the face callback to
     * the gallery processor, the text callback to the camera processor.
     */
    var faceCallback: FaceDetectionCallback? = null
    var textCallback: TextDetectionCallback? = null

    // Set by openImageSource: whether the picture comes from the camera, and the file it is shot to.
    var isFromCamera: Boolean = false
    var currentPhotoPath: String? = null

    // When set, any selection clicks the upload button at once.
    var autoContinue: Boolean = false

    /**
     * A picked or shot picture goes to the crop screen first; the cropped picture comes back to the
     * host activity, which hands it on through imageUriEvent.
     */
    fun onImageUriSelected(uri: Uri) {
        // Only forwards the URI; the output file name and its extension are worked out in
        // startCrop.
        startCrop(this, uri)
    }

    /**
     * Opens the camera (true) or the gallery. The result goes to the host activity with request
     * code 123, which hands it on through cameraIntentEvent.
     */
    fun openImageSource(fromCamera: Boolean) {
        isFromCamera = fromCamera
        // The camera writes its shot straight into a new cache file named by a random UUID with a
        // .jpg suffix; the path is kept because the capture result need not carry the picture, and
        // the authority, package name plus .fileprovider, must match a FileProvider the app
        // declares or getUriForFile throws.
        val intent = if (fromCamera) {
            val photoFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", requireContext().cacheDir)
            currentPhotoPath = photoFile.absolutePath
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", photoFile)
            )
        } else {
            // The gallery is asked through ACTION_PICK limited to image types, so no file is
            // created and currentPhotoPath keeps any earlier value.
            Intent(Intent.ACTION_PICK).setType("image/*")
        }
        // Started from the activity rather than the fragment, so this fragment's onActivityResult
        // never sees request code 123.
        requireActivity().startActivityForResult(intent, 123)
    }


    /**
     * Decides, for a user at the picture limit, between offering a survey and opening the premium
     * screen, using a press counter kept in shared preferences.
     */
    fun handleUploadMore() {
        // Only a MinoBexActivity host can require premium. Under SignUpActivity this method
        // does nothing.
        val premium = if (requireActivity() is MinoBexActivity) (requireActivity() as MinoBexActivity).requiresPremium else false
        // Nothing happens unless buy impressions can be shown, premium is enabled and the host
        // asks for premium.
        if (DuaApplication.instance.canShowBuyImpressions() && DuaApplication.instance.isPremiumEnabled && premium) {
            // The survey is offered once enough picture uploads were attempted
            val pollfishSurveyState = if (RemoteConfigUtils.getSurveyFrequency().toInt() <= PreferenceHelper.getIntPref(viewModel.duaSharedPrefs, R.string.pref_count_how_many_pics_press, 0) + 1 && viewModel.surveyReceived) {
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW
            } else if (RemoteConfigUtils.getSurveyFrequency().toInt() <= PreferenceHelper.getIntPref(viewModel.duaSharedPrefs, R.string.pref_count_how_many_pics_press, 0) + 1) {
                PollfishSurveyState.POLLFISH_SURVEY_NOT_AVAILABLE
            } else {
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW
            }

            when (pollfishSurveyState) {
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                    // Setting backEvent and resetting the counter to zero means counting towards
                    // the next survey starts over.
                    viewModel.backEvent.value = true

                    PreferenceHelper.setIntPref(viewModel.duaSharedPrefs, R.string.pref_count_how_many_pics_press, 0)
                }

                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                    // Only this branch bumps the counter; for example a count of 0 becomes 1
                    // before the premium screen opens.
                    val count = PreferenceHelper.getIntPref(viewModel.duaSharedPrefs, R.string.pref_count_how_many_pics_press, 0)
                    PreferenceHelper.setIntPref(viewModel.duaSharedPrefs, R.string.pref_count_how_many_pics_press, count + 1)

                    requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.UPLOAD_MORE_PICTURES,
                        EventScreen.PHOTOS,
                        PremiumTrigger.UPLOAD_PLUS_3_PHOTOS.id
                    )
                }

                // The counter is left unchanged here, so once the threshold is met each later
                // press lands in this branch or in SHOULD_SHOW until a survey is received.
                PollfishSurveyState.POLLFISH_SURVEY_NOT_AVAILABLE -> {
                    requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.UPLOAD_MORE_PICTURES,
                        EventScreen.PHOTOS,
                        PremiumTrigger.UPLOAD_PLUS_3_PHOTOS.id
                    )
                }

                else -> {

                }
            }
        }
    }


    /**
     * Request codes other than 164 are only passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The upgradedPremium flag is set only for request code 164 with RESULT_OK, and only when
        // the host is MinoBexActivity.
        if (requestCode == 164 && resultCode == Activity.RESULT_OK && activity is MinoBexActivity) {
            (activity as MinoBexActivity).upgradedPremium = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app locale is applied to the context before any resources are read.
        context.applyAppLocale()
        // Each host supplies its own component; with another host neither branch runs and
        // viewModelFactory stays unset.
        if (activity is SignUpActivity) {
            val component: SignUpComponentImpl = (requireActivity() as SignUpActivity).signUpComponent as SignUpComponentImpl
            AppComponentImpl.createDuaAccount(component.component)
            viewModelFactory = component.viewModelFactory
        } else if (activity is MinoBexActivity) {
            val minoBexComponent = (requireActivity() as MinoBexActivity).minoBexComponent

            val streamComponent = minoBexComponent as MinoBexComponentImpl

            AppComponentImpl.createDuaAccount(streamComponent.component)

            // The MinoBex factory is built here from a one-entry map, ChoosePictureViewModel to
            // the component's provider, instead of being taken from the component.
            viewModelFactory = DuaViewModelFactory(
                ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(ChoosePictureViewModel::class.java, streamComponent.choosePictureViewModelProvider as Provider<ViewModel>)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class creating a BottomSheetDialog; the show listener is
        // attached before the dialog is returned so it runs on the first show.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_choose_pictures, viewGroup, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.button1
        // Each lookup runs in order and leaves the block with null at the first missing view, with
        // missingId still on that view; for example, if description is missing, the thrown message
        // names R.id.description by its resource name.
        val binding = run bind@{
            val button1 = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind null
            missingId = R.id.camera_btn
            val cameraBtn = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind null
            missingId = R.id.button3
            val button3 = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind null
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.header_text
            // header_text and recent_title are only checked for presence and are not passed to the
            // binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.list1
            val list1 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.recent_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.list2
            val list2 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.selected_container
            val selectedContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.upload_images
            val uploadImages = ViewBindings.findChildViewById<DuaButton>(view, missingId) ?: return@bind null
            FragmentChoosePicturesBinding(
                view as ConstraintLayout, button1, cameraBtn, button3, icon, description,
                list1, list2, selectedContainer, title, uploadImages
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Stored for the companion helpers and the handler objects; the local binding is used for
        // the rest of this method.
        this.binding = binding

        faceCallback = FaceDetectionCallback(this@ChoosePicturesBottomSheet)
        textCallback = TextDetectionCallback(this@ChoosePicturesBottomSheet)

        isSignUp = (activity is SignUpActivity)
        // Under a SignUpActivity host only the text-detecting camera processor is built; otherwise
        // the face-detecting gallery processor comes first and the camera processor second.
        var processors: ArrayList<ImageProcessor> = arrayListOf()
        detectionResult = try {
            if (!isSignUp) {
                val faceDetectionCallback = faceCallback!!
                processors.add(
                    GalleryImageProcessor(
                        requireContext(),
                        faceDetectionCallback
                    )
                )
            }
            val textDetectionCallback = textCallback!!
            processors.add(
                CameraImageProcessor(
                    requireContext(),
                    textDetectionCallback
                )
            )
            DetectionResult(processors)
        } catch (e: Exception) {
            // A failure in either constructor leaves detectionResult null, so the sheet still
            // opens without detection and onDestroyView has nothing to stop.
            AppLog.tag("ChoosePicturesFragment")
            AppLog.e(e, "Can not create image processor: ${e.message}")
            null
        }

        isSignUp = (activity is SignUpActivity)

        binding.button1.setOnClickListener(DebounceClickListener(1000L) { openImageSource(false) })
        binding.button2.setOnClickListener(
            DebounceClickListener(1000L) {
                // The premium type is taken from the current user value and sent to both analytics
                // trackers before any limit or permission check.
                val premiumType = resolvePremiumType(viewModel.user.value)
                sendEvent(TrackingEvent.PREMIUM_TYPE.value, premiumType, AnalyticsEvent.TAKE_AN_IMAGE_TO_UPLOAD)
                pushEvent(ClevertapEventEnum.TAKE_AN_IMAGE_TO_UPLOAD, mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType
                )
                )
                // Six is the cap: below it the camera opens once permissions allow; at six or more
                // the upload-more flow runs and a toast names the limit.
                val count = viewModel.getImageCount()
                viewModel.checkUserStatus()

                if (count < 6) {
                    val permissionRead  = ContextCompat.checkSelfPermission(requireContext(), readPermission)
                    val permissionWrite = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    val permissionCamera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)

                    // Write storage is required only before Android Q; from Q on, read and camera
                    // permission suffice.
                    if (    permissionRead == PackageManager.PERMISSION_GRANTED
                        && (permissionWrite == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        && permissionCamera == PackageManager.PERMISSION_GRANTED) {
                        openImageSource(true)
                    } else {
                        // If a rationale applies to any permission still needed, a non-cancelable
                        // dialog with settings and cancel buttons is shown; otherwise the request
                        // goes straight to the system.
                        if (shouldShowRequestPermissionRationale(readPermission) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))  {
                            val message = getString(R.string.allow_gallery_camera)
                            val dialog = AlertDialog.Builder(requireContext())
                                .setMessage(message)
                                .setPositiveButton(R.string.settings, DialogClickListener(this, 2))
                                .setNegativeButton(R.string.cancel, DialogCancelListener())
                                .setCancelable(false)
                                .create()
                            dialog.setOnShowListener(DialogButtonColorizer(dialog, this, 1))
                            dialog.show()
                        } else {
                            // Requested through the activity with code 101, so the outcome reaches
                            // the activity and not this fragment.
                            requireActivity().requestPermissions(permissions, 101)
                        }
                    }

                } else {
                    handleUploadMore()
                    viewModel.checkUserStatus()
                    // The cap 6 is formatted into the message text.
                    Toast.makeText(context, getString(R.string.maximum_upload_reached, 6.toString()), Toast.LENGTH_SHORT).show()
                }
            }
        )

        binding.apply {

            icon.setOnClickListener(ActionClickListener(this@ChoosePicturesBottomSheet, 24))
            actionButton.setOnClickListener(
                DebounceClickListener(1000L) {
                    startUpload(this@ChoosePicturesBottomSheet)
                }
            )

            // Both adapters get the same activity-scoped view model; list1 is a three-column grid
            // of PhotoAdapter items and list2 a horizontal strip of PhotoHighlightAdapter items.
            val highlightAdapter = PhotoHighlightAdapter(viewModel)
            val photoAdapter = PhotoAdapter(viewModel)

            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            list1.layoutManager = gridLayoutManager

            val layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            list2.layoutManager = layoutManager

            list2.adapter = highlightAdapter
            list1.adapter = photoAdapter
        }

        // dp values are converted and truncated to whole pixels: the grid gets 1 dp spacing and
        // the strip 8 dp.
        val spacingInPixels = requireContext().dpToPxWithContext(1f).toInt()
        binding.list1.addItemDecoration(GridSpacingItemDecoration(spacingInPixels, 2))

        val spacingInPixels2 = requireContext().dpToPxWithContext(8f).toInt()
        binding.list2.addItemDecoration(GridSpacingItemDecoration(spacingInPixels2, 0))

        // Every observer is tied to viewLifecycleOwner, so each detaches when the view is
        // destroyed and a new one is added on the next onCreateView instead of stacking on the
        // long-lived view model.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer(ProfileImagesLoader(this)))
        viewModel.images.observe(viewLifecycleOwner, Observer(SelectedImagesUpdater(this)))
        viewModel.selectedImages.observe(viewLifecycleOwner, Observer(RecentImagesUpdater(this)))

        binding.button3.setOnClickListener(ClickDispatcher(this, 21))

        // The gallery intent event is observed only under a MinoBexActivity host.
        if (activity is MinoBexActivity) {
            viewModel.galleryIntentEvent.observe(viewLifecycleOwner, Observer(ChoosePicturesIntentHandler(this)))
        }

        viewModel.imageEvent.observe(viewLifecycleOwner, Observer(ImageSelectionHandler(this)))

        viewModel.countEvent.observe(viewLifecycleOwner, Observer(SelectedItemClickLogger))
        viewModel.clearEvent.observe(viewLifecycleOwner, Observer(MaxPicturesHandler(this)))
        viewModel.imageUriEvent.observe(viewLifecycleOwner, Observer(UriAddedHandler(this)))
        viewModel.cameraIntentEvent.observe(viewLifecycleOwner, Observer(ActivityResultHandler(this)))
        viewModel.permissionsEvent.observe(viewLifecycleOwner, Observer(UploadImageAnalyticsTracker(this)))
        viewModel.resultsReady.observe(viewLifecycleOwner, Observer(EmptyPicturesNavigator(this)))
        viewModel.uploadProgress.observe(viewLifecycleOwner, TaggedObserver(this, 4))
        viewModel.loseBadgeWarningEvent.observe(viewLifecycleOwner, Observer(LoseBadgeWarningDialog(this)))
        viewModel.submitEvent.observe(viewLifecycleOwner, Observer(ChoosePicturesDismissHandler(this)))
        viewModel.permissionResultEvent.observe(viewLifecycleOwner, Observer(ChoosePicturesClickHandler(this)))

        // The view model outlives the sheet, so a reopened sheet keeps an existing selection; the
        // list is populated only when there is none.
        if (viewModel.selectedImages.value.isNullOrEmpty()) {
            // The job runs on the main dispatcher in the view model's scope, not in a scope owned
            // by this fragment.
            viewModel.scope.launch(Dispatchers.Main) { PopulateImageList(viewModel).run() }
        }

        binding.apply {
            // Under MinoBexActivity both buttons get other backgrounds, and a GALLERY event with
            // the premium type is logged on each view creation.
            if (activity is MinoBexActivity) {
                actionButton.setBackgroundResource(R.drawable.background_add_more1)
                button2.setBackgroundResource(R.drawable.background_button9)

                val premiumType = resolvePremiumType(viewModel.user.value)
                sendEvent(TrackingEvent.PREMIUM_TYPE.value,  premiumType, AnalyticsEvent.GALLERY)
                LogHelper.pushEvent(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, premiumType, ClevertapEventEnum.GALLERY)
            }
        }
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        // The processors are stopped and cleared, the loading dialog is dismissed and the binding
        // is dropped, so nothing here keeps a reference to the old view.
        super.onDestroyView()

        detectionResult?.processors?.forEach { imageProcessor ->
            imageProcessor.stop()
        }
        detectionResult = null

        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
        binding = null
    }

    companion object {
        /**
         * Index handed to uploadImage when an upload starts.
         */
        private const val DEFAULT_INDEX = 0

        // Detection of the picked pictures has finished: both lists are redrawn with its results.
        @JvmStatic
        fun handleIntent(fragment: ChoosePicturesBottomSheet) {
            fragment.binding!!.list1.adapter?.notifyDataSetChanged()
            fragment.binding!!.list2.adapter?.notifyDataSetChanged()
        }


        @JvmStatic
        fun startCrop(fragment: ChoosePicturesBottomSheet, uri: Uri) {
            try {
                val uuid = UUID.randomUUID().toString()
                val type = fragment.requireContext().contentResolver.getType(uri)
                val uriToString = uri.toString()
                val extension = if (uriToString.contains("file:")) {
                    val lastDot = uriToString.lastIndexOf('.')
                    if (lastDot == -1) {
                        null
                    } else {
                        uriToString.substring(lastDot + 1)
                    }

                } else {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                }

                // Without an extension the file name is the bare UUID.
                val fileName = if (extension != null) uuid + "." + extension else uuid

                AppLog.tag("URITYPE")
                AppLog.d("fileName: $fileName")

                // activity!! throws if the fragment is detached; that exception is caught below
                // and only printed.
                val destination = Uri.fromFile(File(fragment.activity!!.cacheDir, fileName))

                val options = Bundle()
                // The bottom controls are hidden and the crop grid is 5 rows by 4 columns.
                options.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
                options.putInt("com.yalantis.ucrop.CropGridRowCount", 5)
                options.putInt("com.yalantis.ucrop.CropGridColumnCount", 4)
                // UCropActivity's ALL, SCALE and ROTATE (3, 1, 2); its constants can't be read here,
                // as its old support-library superclass is not on the class path.
                options.putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(3, 1, 2))
                options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "")
                options.putInt("com.yalantis.ucrop.DimmedLayerColor", ContextCompat.getColor(fragment.requireContext(), R.color.transparent_black_20pct))

                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destination)
                // The crop frame is fixed at 3 wide by 4 high, and the option flags are merged
                // into the same extras bundle that carries the input and output URIs.
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 3f)
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 4f)
                bundle.putAll(options)
                intent.setClass(fragment.requireContext(), UCropActivity::class.java)
                intent.putExtras(bundle)

                startActivityForResultSafely(fragment, intent, 69)
            } catch (e: Exception) {
                // Any failure while building or launching the crop is only printed, so the picture
                // is dropped without notice to the user.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun startUpload(fragment: ChoosePicturesBottomSheet) {
            // The dialog is shown before the upload starts and stays until it is dismissed
            // elsewhere or by onDestroyView.
            fragment.loadingDialog = LoadingDialog(
                fragment.requireContext(),
                fragment.getResources().getString(R.string.uploading_images)
            )
            fragment.loadingDialog!!.show()

            fragment.viewModel.uploadImage(DEFAULT_INDEX)
            // Under SignUpActivity the event carries the sign-up auth method; other hosts log the
            // bare event.
            if (fragment.activity is SignUpActivity) {
                logSignUpOrSignIn(fragment.sharedViewModel.authMethod, AnalyticsEvent.UPLOADING_IMAGES_LOADER, null)
            } else {
                logEnumEvent(AnalyticsEvent.UPLOADING_IMAGES_LOADER)
            }
        }

        @JvmStatic
        fun startActivityForResultSafely(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is ignored and no activity starts.
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private val readPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    private val permissions: Array<String>
        get() = when {
            // Android Q and later ask for two permissions; earlier versions ask for three, adding
            // write storage, matching the checks made on the camera button.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(readPermission, Manifest.permission.CAMERA)
            else -> arrayOf(readPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }

}
