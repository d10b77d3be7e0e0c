package com.galleren.android.application

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.aws.AwsInteractor
import app.locale.ActivityCallbacks
import app.locale.ActivityLocaleUpdater
import app.locale.ApplicationLocaleUpdater
import app.locale.ConfigurationCallbacks
import app.locale.Lingver
import app.locale.LocaleUpdater
import app.locale.PreferenceLocaleStore
import app.notification.NotificationRepository
import app.startup.CallbackSuccessListener
import app.startup.RemoteConfigCompleteListener
import app.startup.SendAppStateEventCoroutine
import app.startup.SendTokenToServerCoroutine
import app.util2.RemoteConfigUtils
import appsflyer.backend.AppsFlyerBackendManager
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import countersmodule.CountersModule
import di.AppComponentImpl
import di.DatabaseModule
import di.NetworkModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.DuaSharedPrefs
import unnamed.RecommendationModule
import user.UserRepository

/**
 * The application: builds the dependency graph, sets up Firebase, Remote Config and the app
 * language, and keeps the state that screens share for the whole process.
 */
class DuaApplication : Application(), DefaultLifecycleObserver {

    // Filled by AppComponentImpl.injectApplication
    lateinit var duaSharedPrefs: DuaSharedPrefs
    lateinit var notificationRepository: NotificationRepository
    lateinit var userRepository: UserRepository
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var externalScope: CoroutineScope
    lateinit var appsFlyerBackendManager: AppsFlyerBackendManager

    // The component every screen and service takes its dependencies from.
    lateinit var appComponent: AppComponentImpl

    @get:JvmName("serviceContainer")
    val serviceContainer: AppComponentImpl
        get() = appComponent

    fun getServiceContainer(): AppComponentImpl = appComponent

    fun appComponent(): AppComponentImpl = appComponent

    fun component(): AppComponentImpl = appComponent

    // Sent as x-user-agent with every request
    lateinit var deviceInfo: String

    // Read from the Cognito user attributes by CredentialUserCallback
    var hasCredentials: Boolean? = null
    var cachedPremium: Boolean? by this::hasCredentials
    var signInMethod: String? = null
    var accountPendingSetup: String? by this::signInMethod
    var tempPhone: String? = null

    // Set before opening StartActivity after the local data was wiped
    var navigateToLogin = false

    // Set from Remote Config by RemoteConfigFetchListener
    var isBuyImpressionsEnabled = false

    // Turned off for the rest of the process once the store reports billing as unavailable
    var isPlayBillingEnabled = true

    var videoCallsEnabled = true

    override fun onCreate() {
        super<Application>.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        appComponent = AppComponentImpl(NetworkModule(), DatabaseModule(), CountersModule(), RecommendationModule(), this)
        appComponent.injectApplication(this)
        // The sign-in client is read by the splash screen's user state check.
        AwsInteractor.initialize(this)
        deviceInfo = "Android ${duaSharedPrefs.sdkVersion}; ${duaSharedPrefs.deviceModel}; " +
                DuaSharedPrefs.getAppVersionName(this)

        // The stored language wins over the device language from the first activity on.
        val lingver = Lingver(PreferenceLocaleStore(this, Lingver.DEFAULT_LOCALE), LocaleUpdater())
        Lingver.instance = lingver
        registerActivityLifecycleCallbacks(ActivityCallbacks(ActivityLocaleUpdater(lingver)))
        registerComponentCallbacks(ConfigurationCallbacks(ApplicationLocaleUpdater(lingver, this)))
        lingver.updater.update(this, lingver.provider.locale)

        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig.getInstance().ensureInitialized() as Task<Any?>)
            .addOnCompleteListener(RemoteConfigCompleteListener(this))
        RemoteConfigUtils.fetchRemoteConfig(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        externalScope.launch(ioDispatcher) {
            SendAppStateEventCoroutine(this@DuaApplication, ClevertapEventEnum.APP_OPEN)()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        externalScope.launch(ioDispatcher) {
            SendAppStateEventCoroutine(this@DuaApplication, ClevertapEventEnum.APP_CLOSED)()
        }
    }

    /**
     * Stores the current FCM token and registers this device for the signed-in user.
     */
    fun sendTokenToServerAndSave() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener(CallbackSuccessListener { result ->
            val token = result as String
            duaSharedPrefs.setDeviceToken(token)
            externalScope.launch(ioDispatcher) {
                SendTokenToServerCoroutine(this@DuaApplication, token)()
            }
        })
    }

    /**
     * Subscribes to the topic of the user's community, once one is stored.
     */
    fun trySubscribeMatchTopic() {
        val community = getStoredString()
        if (community.isNotEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic("prod-$community")
        }
    }

    // The community sent with every analytics event
    fun getStoredString(): String =
        duaSharedPrefs.getStringPref(R.string.app_user_community_name, false) ?: ""

    // Whether a user is signed in to the account service
    fun isLoggedIn(): Boolean = AwsInteractor.isSignedIn

    fun disablePlayBilling() {
        isPlayBillingEnabled = false
    }

    fun onBillingUnavailable() = disablePlayBilling()

    fun canShowBuyImpressions(): Boolean = isBuyImpressionsEnabled && isPlayBillingEnabled

    val canShowBuyImpressions: Boolean
        get() = canShowBuyImpressions()

    fun isPremiumEnabled(): Boolean = isPlayBillingEnabled

    @get:JvmName("premiumEnabled")
    val isPremiumEnabled: Boolean
        get() = isPremiumEnabled()

    fun canUsePremium(): Boolean = isPremiumEnabled() && canShowBuyImpressions()

    fun isNewBoosterEnabled(): Boolean = canShowBuyImpressions()

    fun isExtraPhotosEnabled(): Boolean = isPremiumEnabled()

    // Extra photo slots are open to premium users only
    fun isExtraPhotosAvailable(): Boolean = userRepository.userLiveData.value?.premiumType != null

    companion object {
        @get:JvmName("instance")
        lateinit var instance: DuaApplication
            private set

        @JvmStatic
        fun getInstance(): DuaApplication = instance

        // Screen height in dp, measured on the first layout of the splash or home screen
        var screenHeight: Float = 0f
    }
}
