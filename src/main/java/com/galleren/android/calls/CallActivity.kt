/*
 * Runs the call screen. On create it reads the call model from the launch intent; if one is
 * present it checks the runtime permissions for a voice or video call first, and otherwise it goes
 * straight to starting and binding the call service. When the service binder arrives, it inflates
 * the layout and picks the navigation start destination from the intent action. While the screen
 * is resumed, a proximity listener drives a screen-off wake lock. A broadcast receiver and a
 * permission denial both lead to an end-call outcome on the service view model, and that outcome
 * finishes the activity.
 */
package com.galleren.android.calls

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.calls.CallEndReason
import app.calls.CallState
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.CallService
import com.galleren.android.firebase.model.CallModel
import com.pollfish.Pollfish
import di.AdapterComponentFactory
import di.PresenterModule
import app.home.viewmodel.HomeViewModel
import listeners.CancelClickListener
import listeners.SettingsClickListener
import listeners.UserLiveDataObserver
import app.log.Logs
import api.response.ApiOutcome
import app.dialog.SurveyDialogFragment
import app.location2.ButtonTextColorListener
import calls.viewmodel.coroutines.CallViewModel
import presenter.PresenterProvider
import unnamed.ToastUtils

class CallActivity : AppCompatActivity() {
    private lateinit var callComponent: PresenterProvider
    private val serviceViewModel: CallViewModel by viewModels { viewModelFactory }
    val callViewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * Must be assigned before either view model delegate is first read, because both lambdas
     * return this factory; onCreate does that before it touches callViewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var screenOffWakeLock: PowerManager.WakeLock? = null
    /**
     * Set only from the binder observer: it comes from the service while a call is not IDLE, and
     * otherwise from the launch intent.
     */
    private var callModel: CallModel? = null
    /**
     * Derived in onCreate as the negation of isVoiceCall; it decides whether CAMERA is requested
     * and how grant results are judged.
     */
    private var isVideoCall = false
    /**
     * Checked and cleared in onResume before permissions are requested again, so each time it is
     * set true triggers exactly one new request.
     */
    var pendingPermissionRequest = false
    /**
     * Keeps the user observer from being added again on every onResume.
     */
    private var userObserverAdded = false

    private val proximitySensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                val distance = event.values[0]
                // Only an exact 0 reading counts as near; any other value, such as 5.0, takes the
                // away branch and acquires the lock if it is not held.
                if (distance == 0f) {
                    Logs.broadcaster.tag(TAG).debug("onSensorChanged: Near")
                    Logs.broadcaster.tag(TAG).debug("turnScreenOff?.isHeld: " + screenOffWakeLock?.isHeld)
                    // The lock is acquired while near only when there is no video track; e.g. a
                    // voice call with the phone at the ear acquires it.
                    if (screenOffWakeLock?.isHeld == false) {
                        if (!serviceViewModel.hasVideoTrack()) {
                            screenOffWakeLock?.acquire()
                        }
                    } else if (serviceViewModel.hasVideoTrack()) {
                        screenOffWakeLock?.release()
                    }
                } else {
                    Logs.broadcaster.tag(TAG).debug("onSensorChanged: Away")
                    if (screenOffWakeLock?.isHeld == false) {
                        screenOffWakeLock?.acquire()
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Posts a success outcome carrying the reason extra, or an empty string when the extra or
     * intent is missing, and then unregisters itself.
     */
    private val callEndedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logs.broadcaster.tag(TAG).debug("onReceive: callEndedBroadcastReceiver")
            serviceViewModel.endCallResult.postValue(
                ApiOutcome.Success(intent?.getStringExtra(END_CALL_action_reason) ?: "")
            )
            this@CallActivity.unregisterReceiver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val callComponentFactory: AdapterComponentFactory =
            (application as DuaApplication).serviceContainer.callComponentFactory()
        val presenterModule = PresenterModule(callComponentFactory.component)
        callComponent = presenterModule
        viewModelFactory = presenterModule.viewModelFactory()
        Logs.broadcaster.tag("VIEWMODEL").debug(callViewModel.toString())
        super.onCreate(savedInstanceState)

        val callModel: CallModel? =
            intent?.extras?.getParcelable(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL)

        // Null when the intent has no call model; permissions are then skipped and the service is
        // bound directly.
        val isVoiceCall: Boolean? = callModel?.isVoiceCall
        if (isVoiceCall != null) {
            isVideoCall = !isVoiceCall

            requestCallPermissions()
        } else {
            observeCallServiceBinder()
        }

        //Sensors initialization
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // Holding this proximity lock lets the platform turn the screen off while something is
        // near the sensor; the listener acquires and releases it.
        screenOffWakeLock =
            pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "callturnoff:")

        val filter = IntentFilter()
        filter.addAction(END_CALL_action)
        // Not exported, so only broadcasts from this app reach the end-call receiver.
        ContextCompat.registerReceiver(this, callEndedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Each review event shows a new survey dialog; its listener shows Pollfish and dismisses
        // the dialog.
        callViewModel.reviewEvent.observe(this) {
            SurveyDialogFragment().apply {
                listener = SurveyDialogDismissListener()
                show(supportFragmentManager, "SurveyDialog")
            }
        }
    }

    /**
     * Registers the binder observer, starts the call service with the caller flag and call model,
     * and then binds to it. Each call adds another observer and issues another start and bind.
     */
    fun observeCallServiceBinder() {
        Logs.broadcaster.tag(TAG).debug("observeCallServiceBinder: called")
        //region Service binding
        // Observe call service binder
        serviceViewModel.getServiceBinder().observe(this) { binder: CallService.CallBinder? ->
            if (binder == null) {
                Logs.broadcaster.tag(TAG).info("onChanged: unbound from service")
            } else {
                Logs.broadcaster.tag(TAG).info("onChanged: bound to service.")
                val callService = binder.service
                // While a call is in progress the call model comes from the service, otherwise from the intent
                if (callService.callState != CallState.IDLE) {
                    this@CallActivity.callModel = callService.callModel
                } else {
                    val callModel: CallModel? =
                        intent?.extras?.getParcelable(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL)
                    this@CallActivity.callModel = callModel
                }
            }

            // Runs for a null binder as well, so the layout and nav graph are rebuilt on every
            // binder change, including an unbind.
            @Suppress("LiftReturnOrAssignment")
            run {
                val root = layoutInflater.inflate(R.layout.call_activity, null) as FrameLayout

                setContentView(root)

                // Initialize nav graph
                val navHostFragment = supportFragmentManager.findFragmentById(
                    R.id.main_container
                ) as NavHostFragment
                val navController = navHostFragment.navController
                val navGraph =
                    navController.navInflater.inflate(R.navigation.nav_graph_call_graph)
                // Incoming calls start at callFragment with the activity's callModel field as the
                // argument, which is null if no binder has arrived; all other calls start at
                // callingFragment with no arguments.
                if (intent.action == CALL_INCOMING_ACTION) {
                    navGraph.setStartDestination(R.id.callFragment)
                    navController.setGraph(
                        navGraph,
                        bundleOf(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL to callModel)
                    )
                } else {
                    navGraph.setStartDestination(R.id.callingFragment)
                    navController.graph = navGraph
                }
            }

        }

        val serviceIntent = Intent(this, CallService::class.java)
        // A missing extra sends false as the caller flag.
        serviceIntent.putExtra(CALLER_ARG_NAME, intent.extras?.getBoolean(CALLER_ARG_NAME) ?: false)
        val callModel: CallModel? = intent?.extras?.getParcelable(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL)
        if (callModel != null) {
            serviceIntent.putExtra(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL, callModel)
        }
        // From API 26 the service is started in the foreground, and the platform then requires it
        // to call startForeground soon afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
        // The bind intent carries no extras; the caller flag and call model reach the service only
        // through the start intent above.
        bindService(
            Intent(this, CallService::class.java),
            serviceViewModel.serviceConnection,
            BIND_AUTO_CREATE
        )
        //endregion
    }

    /**
     * Builds the list to request: RECORD_AUDIO always, BLUETOOTH_CONNECT from API 31, and CAMERA
     * for video calls. It proceeds only when every needed permission is already granted. Otherwise
     * it asks the system if neither camera nor audio needs a rationale, and shows the settings
     * dialog if either does. For example, a voice call on API 33 whose microphone was denied once
     * gets the dialog and no system prompt.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestCallPermissions() {

        // Dynamic permission list
        val sdkVersion = Build.VERSION.SDK_INT
        val requiredPermissions = mutableListOf<String>().apply {
            if (sdkVersion >= Build.VERSION_CODES.S) {
                add(Manifest.permission.RECORD_AUDIO)
                add(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                add(Manifest.permission.RECORD_AUDIO)
            }
            if(isVideoCall) {
                add(Manifest.permission.CAMERA)
            }
        }

        // Granular permission check
        val cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val audioGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

        // Holds the BLUETOOTH_CONNECT check, which is made only from API 31.
        val audioGranted2: Int?
        val bluetoothGranted: Boolean
        if(sdkVersion >= Build.VERSION_CODES.S) {
            audioGranted2 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
            bluetoothGranted = audioGranted2 == PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 31 there is no BLUETOOTH_CONNECT permission, so it counts as granted.
            bluetoothGranted = true
        }

        if(isVideoCall) {
            if (audioGranted == PackageManager.PERMISSION_GRANTED
                && cameraGranted == PackageManager.PERMISSION_GRANTED
                && bluetoothGranted
            ) {
                observeCallServiceBinder()
            } else {
                // shouldShowRequestPermissionRationale == false means user permanently denied OR never asked.
                val shouldShowCamera = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                val shouldShowAudio = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

                // A permanently denied permission makes the system report a denial without showing
                // a prompt, and that result takes the denial path in onRequestPermissionsResult.
                if (!shouldShowCamera && !shouldShowAudio) {
                    requestPermissions(requiredPermissions.toTypedArray(), REQ_CALL_PERMISSIONS)
                } else {
                    // Rationale needed: point the user to the settings
                    showPermissionDeniedDialog(getString(R.string.enable_camera_mic_permissions_dialog_desc))
                }
            }
        } else {
            if (audioGranted == PackageManager.PERMISSION_GRANTED
                && bluetoothGranted
            ) {
                observeCallServiceBinder()
            } else {
                // shouldShowRequestPermissionRationale == false means user permanently denied OR never asked.
                val shouldShowCamera = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                val shouldShowAudio = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

                if (!shouldShowCamera && !shouldShowAudio) {
                    requestPermissions(requiredPermissions.toTypedArray(), REQ_CALL_PERMISSIONS)
                } else {
                    // Rationale needed: point the user to the settings
                    showPermissionDeniedDialog(getString(R.string.enable_microphone_permissions_dialog_msg_calls_tab))
                }
            }
        }
    }

    /**
     * With false no result is set, so the caller gets the default RESULT_CANCELED.
     */
    fun finishWithResult(result: Boolean) {
        if(result) {
            setResult(RESULT_OK, Intent())
        }
        finish()
    }

    /**
     * When receiver denies the permission then send the conversation ended on backend.
     */
    fun endCallAsReceiverDenied() {
        val callModel: CallModel? = intent?.extras?.getParcelable(CALL_NOTIFICATION_DATE_KEY_CALL_MODEL)
        val isCaller = intent.extras?.getBoolean(CALLER_ARG_NAME)
        // With no call model in the intent nothing is sent, and the activity stays open. Loading
        // outcomes are ignored; Success and Error finish it.
        if(callModel !=null) {
            // The observer is registered before endCall so the outcome is seen. A success posted
            // by callEndedReceiver also arrives here and finishes the activity.
            serviceViewModel.endCallResult.observe(this) { it ->
                when (it) {
                    is ApiOutcome.Success -> {
                        // Service disconnect
                        serviceViewModel.clearServiceConnection()
                        finishWithResult(true)
                    }
                    is ApiOutcome.Error -> {
                        finishWithResult(false)
                    }
                    ApiOutcome.Loading -> {}
                }
            }
            // A missing caller flag is sent as false, together with the RECEIVER_DENIED reason.
            serviceViewModel.endCall(
                EndCallBody(
                    isCaller ?: false,
                    callModel.conversationId,
                    CallEndReason.RECEIVER_DENIED.type
                )
            )
        }
    }

    /**
     * getIntent is not replaced, so later reads of intent still see the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its Settings or Cancel button,
     * each of which gets this activity.
     */
    fun showPermissionDeniedDialog(msg: String) {
        val dialog = AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("Settings", SettingsClickListener(this))
                .setNegativeButton("Cancel", CancelClickListener(this))
                .setCancelable(false)
                .create()

            dialog.setOnShowListener(ButtonTextColorListener(dialog, this, 1))

            dialog.show()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so the bottom slide animation is used for every finish,
        // including finishWithResult.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding a connection that is not bound throws, so unbindService is called only when a
        // binder value exists.
        if(serviceViewModel.getServiceBinder().value != null) {
            unbindService(serviceViewModel.serviceConnection)
        }
        // The receiver may already have unregistered itself in onReceive, and the second
        // unregister then throws; that exception is caught here.
        try {
            unregisterReceiver(callEndedReceiver)
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

        sensorManager = null
        proximitySensor = null
        screenOffWakeLock = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == REQ_CALL_PERMISSIONS) {
            // Video calls need every result granted, camera included; an empty array, from an
            // interrupted request, counts as denied.
            if(isVideoCall) {
                // An empty grantResults means the request was interrupted and is treated as a
                // denial. Every requested permission, including camera, must be granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Logs.broadcaster.tag("debug").debug("Permission Granted")
                    // Permission granted, start service
                    observeCallServiceBinder()
                } else {
                    Logs.broadcaster.tag("debug").debug("Permission Denied")
                    // Permission denied, show info
                    ToastUtils.showToast(R.string.permission_denied_msg, 0, Handler(Looper.getMainLooper()))
                    endCallAsReceiverDenied()
                }
            } else {
                // Only the first result is checked, and that is RECORD_AUDIO because it is added
                // first. On API 31 and later, the results [granted, denied] still proceed even
                // though Bluetooth was denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logs.broadcaster.tag("debug").debug("Permission Granted")
                    // Permission granted, start service
                    observeCallServiceBinder()
                } else {
                    Logs.broadcaster.tag("debug").debug("Permission Denied")
                    // Permission denied, show info
                    ToastUtils.showToast(R.string.permission_denied_msg, 0, Handler(Looper.getMainLooper()))
                    endCallAsReceiverDenied()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingPermissionRequest) {
            pendingPermissionRequest = false
            requestCallPermissions()
        }

        // Devices without a proximity sensor only log the fact, and the wake lock is then never
        // driven.
        if (proximitySensor == null) {
            Logs.broadcaster.tag(TAG).debug("No proximity sensor found in device.")
        } else {
            sensorManager?.registerListener(
                proximitySensorListener,
                proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        // When Pollfish is absent, the user observer is added once. When it is present, the view
        // model is marked eligible on every resume.
        if(!Pollfish.isPollfishPresent()) {
            if (userObserverAdded) return
            userObserverAdded = true
            callViewModel.userLiveData.observe(
                this, UserLiveDataObserver(
                this
            ))
        } else {
            callViewModel.isPollfishEligible = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the lock so the screen is not kept off while the activity is not in the
        // foreground.
        if(screenOffWakeLock?.isHeld == true) {
            screenOffWakeLock?.release()
        }
        // Unregister the listener
        sensorManager?.unregisterListener(proximitySensorListener, proximitySensor)
    }

    companion object {
        private const val TAG = "CallActivity"
        /**
         * Matched in onRequestPermissionsResult to pick out this activity's request.
         */
        private const val REQ_CALL_PERMISSIONS = 144
        /**
         * Used as the intent extra key, the service extra key and the navigation argument key.
         */
        private const val CALL_NOTIFICATION_DATE_KEY_CALL_MODEL = "call_notification_data_key"
        private const val CALLER_ARG_NAME = "IS_CALLER"
        /**
         * The action the end-call receiver is registered for.
         */
        private const val END_CALL_action = "end_call_action"
        private const val END_CALL_action_reason = "end_call_action_reason"
        private const val CALL_INCOMING_ACTION = "call_incoming_action"
    }
}
