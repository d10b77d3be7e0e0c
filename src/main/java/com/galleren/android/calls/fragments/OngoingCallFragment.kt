/*
 * Shows one call on screen for the life of the fragment's view. onAttach copies the activity's
 * factory, onCreate reads the call model, start body and caller flag from the intent, and
 * onCreateView builds the option grid and touch listeners. onViewCreated waits for the view model
 * to hand over the bound CallService. onServiceBound then registers this fragment as the service's
 * room and participant listener, attaches local and remote video, and starts or accepts the call.
 * Room and participant callbacks later update the status text and renderers, and onDestroyView
 * detaches everything before dropping the binding.
 */
package com.galleren.android.calls.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.response.ApiOutcome
import app.binding.VideoCallBinding
import app.call.ui.DialogButtonColorizer
import app.call.ui.DragFeedTouchListener
import app.call.ui.OptionsSpanSizeLookup
import app.call.ui.SmallVideoLayoutListener
import app.call.ui.VideoCallOptionListener
import app.call.ui.VideoDragTouchListener
import app.calls.CallState
import app.calls.options.AudioActionFinder
import app.calls.options.CallOptionsAdapter
import app.calls.options.SwitchCameraActionMatcher
import app.home.viewmodel.HomeViewModel
import app.ui.dialog.DialogClickListener
import app.util2.dpToPxWithContext
import calls.viewmodel.coroutines.AcceptCallCoroutine
import calls.viewmodel.coroutines.CallViewModel
import calls.viewmodel.coroutines.StartCallCoroutine
import com.galleren.android.R
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.calls.models.VideoCallOptionModel
import com.galleren.android.calls.services.CallService
import com.galleren.android.firebase.model.CallModel
import com.twilio.video.LocalAudioTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.ktx.createLocalVideoTrack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The call screen once a call is placed or accepted: it starts or accepts the call through the
 * bound CallService, shows the remote video full screen and the local one in a small draggable
 * card, and offers the call options in a feed that is dragged up from the bottom.
 */
class OngoingCallFragment : Fragment(), Room.Listener, RemoteParticipant.Listener {

    /**
     * Copied from CallActivity in onAttach; both view model lazies read it when first created, so
     * touching them before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; room and service callbacks can arrive
     * outside that window, which is why most of them go through binding?.
     */
    var binding: VideoCallBinding? = null

    /** Both view models are shared with CallActivity. */
    val ongoingCallViewModel: Lazy<CallViewModel> = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerLookup(CallActivityProvider(this))).let { owner ->
        createViewModelLazy(CallViewModel::class, ViewModelStoreLookup(owner), CreationExtrasLookup(owner)) { viewModelFactory }
    }
    val callViewModel: Lazy<HomeViewModel> = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(CallActivityLookup(this))).let { owner ->
        createViewModelLazy(HomeViewModel::class, ViewModelStoreGetter(owner), CreationExtrasProvider(owner)) { viewModelFactory }
    }

    /** Resting y of the option feed (screen height) and screen width, set on the first layout. */
    var dragStartY = 0f
    /**
     * Also the width that animateToPosition halves to choose the left or the right edge.
     */
    var dragStartX = 0f

    /** Height of the option feed: how far it rises when opened. */
    var buttonTranslationY = 0f

    /** 0 after a touch goes down, 2 once it moves, so a release without a move counts as a tap. */
    var initialFlag = 0

    /** Set when the user is sent to the app settings for the camera; checked on resume. */
    var pendingCameraPermission = false

    /**
     * Filled from the intent in onCreate when present; otherwise onServiceBound takes it from the
     * service.
     */
    private var callModel: CallModel? = null
    private var startCallBody: StartCallBody? = null
    /**
     * Decides between starting and accepting the call in onServiceBound; a missing extra counts as
     * the callee.
     */
    private var isCaller = false

    /**
     * Null while no service is bound or the service has no local audio track.
     */
    val localAudioTrack: LocalAudioTrack?
        get() = getOngoingCallViewModel().callService?.localAudioTrack

    /**
     * The first call creates or fetches CallActivity's CallViewModel through the lazy.
     */
    fun getOngoingCallViewModel(): CallViewModel = ongoingCallViewModel.value

    /**
     * Throws NullPointerException if neither the intent nor a bound service has supplied a call
     * model yet.
     */
    fun getCallModel(): CallModel = callModel!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be CallActivity; any other host throws ClassCastException
        // here.
        viewModelFactory = (requireActivity() as CallActivity).viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent or no extras, callModel and startCallBody stay null and isCaller is
        // false.
        val extras = requireActivity().intent?.extras
        callModel = extras?.getParcelable("call_notification_data_key")
        startCallBody = extras?.getParcelable("start_call_body")
        isCaller = extras?.getBoolean("IS_CALLER") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoCallBinding.inflate(inflater, container, false)
        // A local non-null alias, so the rest of the setup need not unwrap the property.
        val binding = binding!!

        // Shown at once when the intent carried the call; otherwise onServiceBound fills the name
        // in later.
        callModel?.let { binding.nameText.text = it.caller?.name }

        // Mute, audio route, camera, bluetooth, then the wide end-call button at position 4.
        val options = arrayListOf(
            VideoCallOptionModel("mute_action", R.drawable.ic_mic_on, R.drawable.ic_mic_off,
                R.drawable.background_call_option_white, R.drawable.background_call_option_black, true),
            VideoCallOptionModel("audioAction", R.drawable.ic_common_video_call_speaker_enabled,
                R.drawable.ic_common_video_call_speaker_enabled, R.drawable.background_call_option_white,
                R.drawable.call_button_background, callModel?.isVoiceCall == false),
            VideoCallOptionModel("localVideoAction", R.drawable.ic_video_on, R.drawable.ic_video_off,
                R.drawable.background_call_option_white, R.drawable.background_call_option_black,
                callModel?.isVoiceCall == false),
            VideoCallOptionModel("bluetooth", R.drawable.ic_bluetooth_on, R.drawable.ic_bluetooth_off,
                R.drawable.background_call_option_white, R.drawable.background_call_option_black, false),
            EndCallOptionFactory()
        )
        // Only video calls start with the switch-camera option; toggleLocalVideo adds or removes
        // it later as the camera turns on or off.
        if (callModel?.isVoiceCall == false) {
            options.add(SwitchCameraOptionFactory())
        }
        // OptionsSpanSizeLookup decides how many of the four columns each option takes.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = OptionsSpanSizeLookup()
        binding.optionsRecycler.layoutManager = layoutManager
        // Taps on options go back to this fragment through VideoCallOptionListener.
        binding.optionsRecycler.adapter = CallOptionsAdapter(options, VideoCallOptionListener(this))

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(SmallVideoLayoutListener(this))
        // A fresh FloatRef gives the touch listener one mutable float that lasts across its touch
        // events.
        binding.dragFeed.setOnTouchListener(DragFeedTouchListener(Ref.FloatRef(), this))
        // The display width in pixels is read once here and handed to the small-video drag
        // listener.
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Two separate FloatRefs give the drag listener two floats that last across events.
        binding.smallVideoViewContainer.setOnTouchListener(
            VideoDragTouchListener(Ref.FloatRef(), Ref.FloatRef(), this, metrics.widthPixels)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getOngoingCallViewModel()

        // Null binders and binders without a service are ignored.
        viewModel.getServiceBinder().observe(viewLifecycleOwner) { binder ->
            binder?.service?.let { onServiceBound(it) }
        }

        // An ended call (by either side, or by the duration limit) closes the screen after a
        // short delay; the limit case may offer premium or the survey first.
        viewModel.endCallResult.observe(viewLifecycleOwner) { outcome ->
            if (outcome is ApiOutcome.Success) {
                // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view
                // is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { VideoCallLimitCoroutine(this@OngoingCallFragment, outcome).execute() }
            }
        }

        // A refused start (limit reached, calls not allowed, busy) ends the call screen.
        viewModel.startCallResult.observe(viewLifecycleOwner) { outcome ->
            if (outcome is ApiOutcome.Error) {
                // The error message is shown as the call status.
                binding?.callStatusText?.text = outcome.exception.message
                viewLifecycleOwner.lifecycleScope.launch { CallActivityDelayCoroutine(this@OngoingCallFragment).execute() }
            }
        }
    }

    private fun onServiceBound(service: CallService) {
        // Without a view this bind does nothing: the call is then neither started nor accepted.
        val binding = binding ?: return
        // When the intent brought no call model, the service's model is adopted and its caller's
        // name shown.
        if (callModel == null) {
            callModel = service.callModel
            binding.nameText.text = service.callModel.caller?.name
        }
        // Routes the room and participant events below into this screen; onDestroyView clears both
        // so the service stops calling into a discarded view.
        service.externalRoomListener = this
        service.externalParticipantListener = this

        val viewModel = getOngoingCallViewModel()
        // The duration and route LiveData are replaced on binding, so they are observed here.
        viewModel.callDuration.observe(viewLifecycleOwner) { duration ->
            val seconds = duration ?: 0L
            // Minutes and seconds: 125 s shows 02:05; minutes do not wrap at 60, so 3725 s shows
            // 62:05, and a null duration shows 00:00.
            binding.callDurationText.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
        viewModel.audioRouteChanges.observe(viewLifecycleOwner) {
            // Each route change re-reads the current device; a null device leaves the option as it
            // is.
            viewModel.getAudioDevice()?.let { device ->
                (binding.optionsRecycler.adapter as CallOptionsAdapter).updateAudioOutput(device.name)
            }
        }
        // Without a bluetooth device, the bluetooth option built in onCreateView is removed from
        // the grid.
        if (!viewModel.hasBluetoothDevice()) {
            (binding.optionsRecycler.adapter as CallOptionsAdapter).removeBluetoothOption()
        }

        // The small card is visible only while a local video track exists.
        service.localVideoTrack?.let { track ->
            binding.smallVideoViewContainer.visibility = View.VISIBLE
            track.addSink(binding.smallVideoRenderer)
        } ?: run { binding.smallVideoViewContainer.visibility = View.GONE }
        // The remote track, when present, renders full screen.
        service.getRemoteVideoTrack()?.addSink(binding.mainVideoRenderer)

        // A room already joined (screen recreated) needs neither start nor accept.
        if (service.room == null) {
            val body = startCallBody
            // Only a caller with a start body and an idle service starts the call; a caller
            // missing either does nothing here.
            if (isCaller && body != null && service.callState == CallState.IDLE) {
                lifecycleScope.launch(Dispatchers.IO) { StartCallCoroutine(viewModel, body).run() }
            } else if (!isCaller) {
                // The callee accepts with the caller's user id; with no id, nothing is sent.
                val callerUserId = service.callModel.caller?.userId
                if (callerUserId != null) {
                    lifecycleScope.launch(Dispatchers.IO) { AcceptCallCoroutine(viewModel, callerUserId).invoke() }
                }
            }
        }
    }

    /** Turns the local camera on or off, creating and publishing its track the first time. */
    fun toggleLocalVideo() {
        // Both a view and a bound service are needed; otherwise the tap does nothing.
        val binding = binding ?: return
        val service = getOngoingCallViewModel().callService ?: return
        val adapter = binding.optionsRecycler.adapter as CallOptionsAdapter
        val option = adapter.options.firstOrNull { it.type == "localVideoAction" }
        var track = service.localVideoTrack
        // True when there is no track yet or the existing one is off, so each call flips the
        // camera state.
        val enable = track == null || !track.isEnabled
        // The first use creates the track from the service's camera capturer and publishes it; a
        // null result publishes nothing.
        if (track == null) {
            track = createLocalVideoTrack(requireContext(), true, service.cameraCapturer.value.videoCapturer)
            service.localVideoTrack = track
            track?.let { service.localParticipant?.publishTrack(it) }
        } else {
            track.enable(enable)
        }
        if (enable) {
            binding.smallVideoViewContainer.visibility = View.VISIBLE
            track?.addSink(binding.smallVideoRenderer)
            // The switch-camera option is appended only if absent, and notifyItemInserted gets the
            // new last index so only that item animates in.
            if (adapter.options.none(SwitchCameraActionMatcher)) {
                adapter.options.add(SwitchCameraOptionFactory())
                adapter.notifyItemInserted(adapter.options.size - 1)
            }
        } else {
            binding.smallVideoViewContainer.visibility = View.GONE
            track?.removeSink(binding.smallVideoRenderer)
            val index = adapter.options.indexOfFirst(SwitchCameraActionMatcher)
            if (index >= 0) {
                // Removing by index and then calling notifyItemRemoved keeps the adapter's
                // positions in step with its list.
                adapter.options.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
        // The option was looked up before the list changed; indexOf finds its current position, so
        // the right row is redrawn.
        option?.let {
            it.enabled = enable
            adapter.notifyItemChanged(adapter.options.indexOf(it))
        }
        // Video calls route audio to the speaker, so the audio option follows the camera.
        val audioIndex = adapter.options.indexOfFirst(AudioActionFinder)
        // The audio option is redrawn only if it is still in the list.
        if (audioIndex >= 0) {
            adapter.notifyItemChanged(audioIndex)
        }
    }

    /** Asks for the camera; once denied for good, offers the app settings instead. */
    fun requestCameraPermission() {
        // The answer arrives in onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST.
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    private fun showCameraSettingsDialog() {
        run {
            // The positive button goes through DialogClickListener; the negative button only
            // closes the dialog.
            val dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.enable_camera_mic_permissions_dialog_desc)
                .setPositiveButton(R.string.settings, DialogClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            // Registered before show(), so it runs when the dialog appears.
            dialog.setOnShowListener(DialogButtonColorizer(dialog, this, 0))
            dialog.show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant turns the camera on straight away.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            toggleLocalVideo()
        } else if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.isNotEmpty() &&
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // A denial with no rationale to show means the user is not asked again, so only the
            // settings dialog is left; an empty result, as from a cancelled request, does nothing.
            showCameraSettingsDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingCameraPermission) {
            // Cleared first, so a later resume does not try again.
            pendingCameraPermission = false
            // Checked again, because the user may come back from settings without granting it.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                toggleLocalVideo()
            }
        }
    }

    /** Moves the small video to the nearest corner above [bottom], or above the option feed. */
    fun snapFeedToCorner(x: Float, y: Float, view: View, bottom: Float?) {
        // With no bottom given, the feed's current y is used; checkNotNull throws
        // IllegalStateException once the view is gone.
        animateToPosition(x, y, view, bottom ?: checkNotNull(binding).dragFeed.y)
    }

    /**
     * Animates [view] to the left or right edge and to the top or to just above [bottom],
     * whichever side of the screen the point (x, y) is on.
     */
    fun animateToPosition(x: Float, y: Float, view: View, bottom: Float) {
        val context = requireContext()
        // 16 dp margin at the sides and bottom, 68 dp from the top.
        val margin = context.dpToPxWithContext(16.0f)
        val top = context.dpToPxWithContext(68.0f)
        // On a 1080 px wide screen, x = 300 is left of 540, so the card goes to the left margin; x
        // = 700 sends it to 1080 - width - margin.
        val targetX = if (x < dragStartX / 2) margin else dragStartX - view.width - margin
        // Top and bottom are split at half of bottom, not at half the screen height.
        val targetY = if (y < bottom / 2) top else bottom - view.height - margin
        // A 300 ms animation to absolute x and y, from wherever the view is now.
        view.animate().x(targetX).y(targetY).setDuration(300L).start()
    }

    override fun onDestroyView() {
        // Sinks and listeners are removed before the binding is dropped, so the service's tracks
        // stop feeding this view's renderers and its callbacks stop reaching it.
        getOngoingCallViewModel().callService?.let {
            it.externalRoomListener = null
            it.externalParticipantListener = null
            binding?.let { b ->
                it.localVideoTrack?.removeSink(b.smallVideoRenderer)
                it.getRemoteVideoTrack()?.removeSink(b.mainVideoRenderer)
            }
        }
        super.onDestroyView()
        // Set to null after super, so later callbacks find no view.
        binding = null
    }

    // region Room.Listener
    override fun onConnected(room: Room) {
        // The other side may already be in the room.
        room.remoteParticipants.firstOrNull()?.let { onParticipantConnected(room, it) }
    }

    /**
     * Shows the failure and closes the screen the same way as a refused start.
     */
    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        binding?.callStatusText?.text = twilioException.message
        lifecycleScope.launch { CallActivityDelayCoroutine(this@OngoingCallFragment).execute() }
    }

    /**
     * The cause stays on screen until onReconnected blanks it.
     */
    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        binding?.callStatusText?.text = twilioException.message
    }

    override fun onReconnected(room: Room) {
        binding?.callStatusText?.text = ""
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        // Only the first participant's first video track is detached from the main renderer.
        binding?.mainVideoRenderer?.let { renderer ->
            room.remoteParticipants.firstOrNull()?.remoteVideoTracks?.firstOrNull()?.remoteVideoTrack?.removeSink(renderer)
        }
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        binding?.callStatusText?.text = ""
        // Shows the first video track if the participant already publishes one; later tracks
        // arrive through onVideoTrackSubscribed.
        remoteParticipant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let { track ->
            binding?.let { track.addSink(it.mainVideoRenderer) }
        }
    }

    /** The other side left: the call is over. */
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        // Launched in the fragment's scope rather than the view's, so it still runs while the view
        // is gone.
        lifecycleScope.launch { CallActivityResumeCoroutine(this@OngoingCallFragment).execute() }
    }

    /**
     * Recording events change nothing on this screen.
     */
    override fun onRecordingStarted(room: Room) {}

    override fun onRecordingStopped(room: Room) {}
    // endregion

    // region RemoteParticipant.Listener
    override fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack) {
        // Every subscribed remote video track renders into the one main renderer, and only while a
        // view exists.
        binding?.let { remoteVideoTrack.addSink(it.mainVideoRenderer) }
    }

    override fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack) {
        binding?.let { remoteVideoTrack.removeSink(it.mainVideoRenderer) }
    }

    override fun onAudioTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack) {
        if (binding != null) {
            // Called directly on the callback's thread, not launched, and only while a view
            // exists.
            AudioTrackUnsubscribedCoroutine(this).execute()
        }
    }

    /**
     * The remaining participant events are ignored.
     */
    override fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}
    override fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}
    override fun onAudioTrackSubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack) {}
    override fun onAudioTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, twilioException: TwilioException) {}
    override fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}
    override fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}
    override fun onVideoTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, twilioException: TwilioException) {}
    override fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication) {}
    override fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication) {}
    override fun onDataTrackSubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack) {}
    override fun onDataTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, twilioException: TwilioException) {}
    override fun onDataTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack) {}
    override fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}
    override fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication) {}
    override fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}
    override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication) {}
    // endregion

    companion object {
        /**
         * Ties the permission result to requestCameraPermission.
         */
        private const val CAMERA_PERMISSION_REQUEST = 212
    }
}
