/*
 * Runs the launch screen. Deep-link data is turned into broadcasts scoped to this app's package,
 * and each broadcast carries one value taken from the link. If the activity is not the task root
 * and has no notification extras, it sends those broadcasts for the running task and finishes.
 * Otherwise proceedToNextScreen reads a remote-config maintenance flag. While the flag is set it
 * shows a full-screen dialog, and checkIfRemoteConfigIsChange (also called from onResume) re-reads
 * the flag later. Once the flag is clear it stores notification data in prefs, plays a short icon
 * pulse that ends by posting true to splashFinished, sets the language, and starts the Cognito and
 * local-user checks.
 */
package com.galleren.android.launcher

import analytics.PaywallPlacement
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.UserState
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ProfileVisitedModel
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.home.models.PaymentType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.binding.TwoContainerBinding
import di.AppComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.livedata.observeOnce
import prefs.DuaSharedPrefs
import user.UserRepository
import app.splash.CognitoStateCallback
import app.splash.DeepLinkHandler
import app.splash.FullScreenDialogFragment
import app.splash.OpenHomeActivityCoroutine
import app.splash.ScreenInfoListener
import app.location.ui.FragmentStateObserver
import app.locale.Lingver
import app.user.coroutines.DuaAccount
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import timber.log.Timber
import app.util2.isDialogShowing

class SplashActivity : AppCompatActivity() {

    // Variables
    val splashFinished = MutableLiveData<Boolean>()


    // Objects
    var binding: TwoContainerBinding? = null
    /**
     * Set in onCreate before super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var duaAccount: DuaAccount
    lateinit var userRepository: UserRepository
    lateinit var duaSharedPrefs: DuaSharedPrefs
    /**
     * Created only when maintenance mode is seen; whether it is showing decides if
     * checkIfRemoteConfigIsChange schedules another read of the flag.
     */
    private var loadingDialog: FullScreenDialogFragment? = null
    /**
     * Read in onCreate and again after each delayed re-check; proceedToNextScreen branches on it.
     */
    private var maintenanceMode: Boolean = false

    /**
     * Assigned only in the non-maintenance branch of proceedToNextScreen, so nothing may touch
     * these before that branch has run.
     */
    private lateinit var animator: ObjectAnimator
    private lateinit var scaleX: PropertyValuesHolder
    private lateinit var scaleY: PropertyValuesHolder


    /**
     * Ordering matters here: dependencies and the theme are set before super.onCreate, then the
     * view is inflated, then the intent decides between forwarding and finishing, or continuing to
     * the splash flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependency injection
        val appComponent =
            (application as DuaApplication).getServiceContainer().splashComponent().component
        // Resolved from the splash component of the application's service container.
        userRepository = appComponent.userRepository.get()
        duaAccount = AppComponentImpl.createDuaAccount(appComponent)
        duaSharedPrefs = appComponent.notificationStrings.get()
        // FLAG_LAYOUT_NO_LIMITS lets the window's content extend past the screen insets.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // setTheme must precede super.onCreate and setContentView for the splash style to apply to
        // the inflated views.
        setTheme(R.style.SplashTheme)
        super.onCreate(savedInstanceState)
        // Starts false; only the animation end listener later posts true.
        splashFinished.value = false
        binding = TwoContainerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // ScreenInfoListener receives every global layout pass of contentLayout.
        binding!!.contentLayout.viewTreeObserver?.addOnGlobalLayoutListener(ScreenInfoListener(this))

        // Runs whether or not this is the task root. Everything after "code=" is taken, so a query
        // "code=ab12&x=1" gives "ab12&x=1". If "code=" is absent, substringAfter returns the whole
        // query.
        if (intent.data?.encodedPath == "/app/sign-up" || intent.data?.encodedPath == "/app/forgot") {
            val code = intent.data?.query?.substringAfter("code=")
            // This local intent shadows the activity's intent only inside this block.
            val intent = Intent("confirmation_code_intent_filter")
            intent.setPackage(packageName)
            intent.putExtra("confirmation_code", code)
            sendBroadcast(intent)
        }

        // Si no es la raiz de la tarea, se reenvia el deep link y se cierra
        if (!isTaskRoot && !(intent.extras != null
                    && intent.extras!!.containsKey("action")
                    && intent.extras!!.containsKey("jsonData"))
        ) {
            // Reached only for a non-root launch without both "action" and "jsonData" extras.
            // After the broadcasts below, the activity finishes without showing the splash.
            val data = intent.data?.toString()
            if (intent.action == Intent.ACTION_VIEW && data != null) {
                val uri = data.toUri()
                val scheme = uri.scheme
                val host = uri.host
                // Drops the path's first character. For a link with host "screen" and path
                // "/chat", path becomes "chat" and is broadcast as the screen.
                val path = uri.path?.removePrefix(uri.path?.firstOrNull().toString())
                // Only the app's own deep-link scheme with a non-empty path is handled. Hosts
                // other than "screen" and "action" send nothing.
                if (scheme == getString(R.string.string_dua_deeplink_scheme) && host != null && !path.isNullOrEmpty()) {
                    if (host.equals("screen")) {
                        val intent = Intent("screens_intent_filter")
                        intent.setPackage(packageName)
                        intent.putExtra("screen", path)
                        sendBroadcast(intent)
                    } else if (host.equals("action")) {
                        val intent = Intent("deep_link_action_filter")
                        intent.setPackage(packageName)
                        intent.putExtra("action", path)
                        sendBroadcast(intent)
                    }
                }
            }

            // The keys are checked in a fixed order (screen, consumable_placement_id,
            // placement_id, offer-id, token), and only the first match is broadcast.
            // consumable_placement_id must come before placement_id because the longer key
            // contains the shorter one.
            val queryHasScreen = intent.data?.query?.contains("screen=") ?: false
            if ((queryHasScreen && !intent.data?.query?.substringAfter("screen=").isNullOrEmpty()) ||
                (intent.data?.encodedPath?.contains("screen=") == true && !intent.data?.encodedPath?.substringAfter(
                    "screen="
                ).isNullOrEmpty())
            ) {

                // The query takes everything after "screen=", including any later parameters. The
                // path fallback removes all slashes, so "/x/screen=chat/" gives "chat".
                val screen = intent.data?.query?.takeIf { queryHasScreen }?.substringAfter("screen=")
                    ?: intent.data?.encodedPath?.substringAfter("screen=")?.filterNot { it == '/' }

                val intentSend = Intent("screens_intent_filter")
                intentSend.setPackage(packageName)
                intentSend.putExtra("screen", screen)
                sendBroadcast(intentSend)
            } else if ((intent.data?.query?.contains("consumable_placement_id=") == true && !intent.data?.query?.substringAfter(
                    "consumable_placement_id="
                ).isNullOrEmpty())
                || (intent.data?.encodedPath?.contains("consumable_placement_id=") == true && !intent.data?.encodedPath?.substringAfter(
                    "consumable_placement_id="
                )
                    .isNullOrEmpty())
            ) {
                // The query value is cut at the next "&", so
                // "consumable_placement_id=abc&src=push" gives "abc".
                val purchaselyPaywallPlacementIdUrl =
                    intent.data?.query?.takeIf { it.contains("consumable_placement_id=") }?.substringAfter("consumable_placement_id=")
                        ?.substringBefore("&")
                        ?: intent.data?.encodedPath?.substringAfter("consumable_placement_id=")
                            ?.filterNot { it == '/' }

                val intentSend =
                    Intent("purchasely_boost_intent_filter")
                intentSend.setPackage(packageName)
                intentSend.putExtra(
                    "purchasely_boost_offer_paywall",
                    purchaselyPaywallPlacementIdUrl
                )
                sendBroadcast(intentSend)

            } else if ((intent.data?.query?.contains("placement_id=") == true && !intent.data?.query?.substringAfter(
                    "placement_id="
                ).isNullOrEmpty())
                || (intent.data?.encodedPath?.contains("placement_id=") == true && !intent.data?.encodedPath?.substringAfter(
                    "placement_id="
                )
                    .isNullOrEmpty())
            ) {
                // Same extraction as the consumable case, but the result goes to a different
                // broadcast action and extra key.
                val purchaselyPaywallPlacementIdUrl =
                    intent.data?.query?.takeIf { it.contains("placement_id=") }?.substringAfter("placement_id=")
                        ?.substringBefore("&")
                        ?: intent.data?.encodedPath?.substringAfter("placement_id=")
                            ?.filterNot { it == '/' }

                val intentSend = Intent("purchasely_intent_filter")
                intentSend.setPackage(packageName)
                intentSend.putExtra(
                    "purchasely_paywall",
                    purchaselyPaywallPlacementIdUrl
                )
                sendBroadcast(intentSend)
            } else if ((intent.data?.query?.contains("offer-id=") == true && !intent.data?.query?.substringAfter(
                    "offer-id="
                ).isNullOrEmpty())
                || (intent.data?.encodedPath?.contains("offer-id=") == true && !intent.data?.encodedPath?.substringAfter(
                    "offer-id="
                )
                    .isNullOrEmpty())
            ) {
                // Unlike the placement ids, offer-id is not cut at "&", so any following query
                // parameters stay in the value.
                val offerId = intent.data?.query?.takeIf { it.contains("offer-id=") }?.substringAfter("offer-id=")
                    ?: intent.data?.encodedPath?.substringAfter("offer-id=")?.filterNot { it == '/' }

                val intentSend = Intent("premium_offer")
                intentSend.setPackage(packageName)
                intentSend.putExtra("premiumOfferId", offerId)
                sendBroadcast(intentSend)
            } else if ((intent.data?.query?.contains("token=") == true && !intent.data?.query?.substringAfter(
                    "token="
                ).isNullOrEmpty())
                || (intent.data?.encodedPath?.contains("token=") == true && !intent.data?.encodedPath?.substringAfter(
                    "token="
                )
                    .isNullOrEmpty())
            ) {
                // Same extraction as offer-id: the query remainder is taken whole, and the path
                // form has its slashes removed.
                val spottedToken = intent.data?.query?.takeIf { it.contains("token=") }?.substringAfter("token=")
                    ?: intent.data?.encodedPath?.substringAfter("token=")?.filterNot { it == '/' }

                val intentSend = Intent("sign_up_with_spotted_intent_filter")
                intentSend.setPackage(packageName)
                intentSend.putExtra("spotted_token", spottedToken)
                sendBroadcast(intentSend)
            }

            // Returning here skips the maintenance check and the whole splash flow for this
            // instance.
            finish()
            return
        }

        // Leer el modo de mantenimiento del Remote Config
        maintenanceMode = FirebaseRemoteConfig.getInstance().getBoolean("prod_is_app_in_maintenance")
        // Uses the value Remote Config has currently activated; nothing in this activity fetches
        // new values.
        proceedToNextScreen()
    }

    /**
     * Makes one delayed re-read per call, and only while the maintenance dialog is up. If
     * maintenance is still on after the re-read, proceedToNextScreen sees the dialog showing and
     * schedules nothing more, so the next re-read waits for another onResume.
     */
    private fun checkIfRemoteConfigIsChange() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a pending
            // re-read is dropped.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1500)
                maintenanceMode =
                    FirebaseRemoteConfig.getInstance().getBoolean("prod_is_app_in_maintenance")
                proceedToNextScreen()
            }
        }
    }


    private fun proceedToNextScreen() {
        if (maintenanceMode) {
            // A dialog is only shown if none is showing, which keeps repeated calls from stacking
            // dialogs or scheduling extra checks.
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog = FullScreenDialogFragment()
                loadingDialog?.show(supportFragmentManager.beginTransaction(), "dialog")

                // Se volvera a validar el remote config
                checkIfRemoteConfigIsChange()
            }
        } else {
            // dismissAllowingStateLoss avoids the exception plain dismiss throws once the activity
            // state is saved, which can happen because this path also runs from a delayed
            // coroutine.
            if (loadingDialog.isDialogShowing()) {
                loadingDialog?.dismissAllowingStateLoss()
            }

            // Reads the activity's current intent, which onNewIntent may have replaced.
            val screen = intent.getStringExtra("screen")
            screen?.let { duaSharedPrefs.setLastMessage(it) }

            val action = intent.getStringExtra("action")
            val data = intent.getStringExtra("jsonData")

            // action is matched against the PaywallPlacement type strings. A null or unknown
            // action changes no prefs.
            when (action) {
                PaywallPlacement.NEW_PROFILE_VISIT_RECEIVED.type -> {
                    // The visit payload's cognitoUserId is stored as the selected user id pref.
                    val profileId = Gson().fromJson(data, ProfileVisitedModel::class.java)
                    duaSharedPrefs.setStringPref(
                        R.string.pref_set_user_select_cognito_id,
                        profileId.cognitoUserId,
                        false
                    )

                }

                PaywallPlacement.CONSUMABLE_REWARD_GIVEN.type -> {
                    val rewardGivenModel =
                        Gson().fromJson(data, ConsumableRewardGivenModel::class.java)
                    // A null parse result is skipped, so no reward is stored.
                    rewardGivenModel?.let { duaSharedPrefs.setRewardGiven(it) }
                }

                PaywallPlacement.SHOW_INSTACHAT_PAYWALL.type -> {
                    duaSharedPrefs.setPaymentType(PaymentType.INSTACHATS)
                }

                PaywallPlacement.SHOW_BOOST_PAYWALL.type -> {
                    duaSharedPrefs.setPaymentType(PaymentType.BOOST)
                }
            }

            // Only when the intent is not a notification carrying both extras is a "screen/" path
            // segment saved. For "/app/screen/chat/", substringAfter gives "chat/" and removing
            // slashes gives "chat". The "" fallback makes paths without "screen/" skip this.
            val extras = intent.extras
            if (extras == null || !extras.containsKey("action") ||
                !extras.containsKey("jsonData")
            ) {
                if (!intent.data?.encodedPath?.substringAfter("screen/", "").isNullOrEmpty()) {

                    val screenFromPath =
                        intent.data?.encodedPath?.substringAfter("screen/")?.filterNot { it == '/' }
                    screenFromPath?.let { duaSharedPrefs.setLastMessage(it) }
                }
            }

            // The listener is registered against this activity, so the task stops delivering to it
            // once the activity stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, DeepLinkHandler(this)::invoke)

            // Animation
            scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f)
            // A single target value animates from the current scale to 1.0. Repeating once in
            // REVERSE plays forward and then back, 2 × 150 ms = 300 ms, before onAnimationEnd
            // fires.
            scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f)

            // Create an animator for the icon
            animator =
                ObjectAnimator.ofPropertyValuesHolder(
                    binding!!.iconImage, scaleX,
                    scaleY
                )
            animator.repeatCount = 1
            animator.repeatMode = ValueAnimator.REVERSE

            animator.duration = 150
            // The end listener is attached further down in this same main-thread call, long before
            // the 300 ms run ends, so the end callback is not missed.
            animator.start()

            // Si el codigo de idioma guardado es -1 o menor a 124, se usa el idioma del sistema;
            // si falla, se pone en.
            val langCodeDeviceLanguage = duaSharedPrefs.getStoredInt()
            // A stored -1 uses the system language without marking a choice. A code such as 50
            // (below 124, not -1) uses the system language and marks it as chosen. A code such as
            // 130 leaves the language untouched.
            val isDevicelanguageLangCodEnglish = (langCodeDeviceLanguage < 124 && langCodeDeviceLanguage != -1)

            if (langCodeDeviceLanguage == -1 || isDevicelanguageLangCodEnglish) {
                val currentLanguage = Lingver.LingverInstanceHolder.getInstance().locale.language
                try {
                    setAppLanguage(this, currentLanguage)
                } catch (e: Exception) {
                    // The tag applies to the next log call only. The "en" fallback is not guarded,
                    // so a second failure propagates out of onCreate.
                    val logger = Timber.Forest
                    logger.tag("LANGUAGE")
                    logger.e("Error setting language: ${e.message}")
                    val defaultLanguage = "en"
                    setAppLanguage(this, defaultLanguage)
                }

                // Guardar el valor como si el usuario lo hubiera seleccionado manualmente
                if (isDevicelanguageLangCodEnglish) {
                    // Marked only for codes below 124 other than -1, so a later launch with the
                    // same code takes the same path and marks it again.
                    duaSharedPrefs.setBooleanPref(
                        R.string.pref_set_user_select_language,
                        true,
                        false
                    )
                }
            }

            // CognitoStateCallback receives the current AWS user state for this activity.
            AWSMobileClient.getInstance()
                .currentUserState(CognitoStateCallback(this))

            // observeOnce hands only the first emission, the user stored locally or null, to the
            // AWS sign-in check, so the next screen is chosen once per splash.
            userRepository.userLiveData.observeOnce(this, FragmentStateObserver(this, 2))

            // Only onAnimationEnd acts; the other callbacks are empty.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // postValue delivers true to observers on the main thread on a later loop, not
                    // during this callback.
                    splashFinished.postValue(true)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }

            })

        }
    }

    /**
     * Runs OpenHomeActivityCoroutine on the main dispatcher, passing it this launch's scope, so
     * its work is cancelled with the activity's lifecycle.
     */
    fun loadUserState() {
        lifecycleScope.launch(Dispatchers.Main) {
            val openHomeActivityCoroutine: OpenHomeActivityCoroutine =
                OpenHomeActivityCoroutine(this@SplashActivity)
            openHomeActivityCoroutine(this)
        }
    }

    /**
     * Callback contract for receivers of a Cognito UserState.
     */
    interface UserStateListener {
        fun onUserStateChanged(state: UserState)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Applies the language through the Lingver singleton on the application context, with an
         * empty country.
         */
        private fun setAppLanguage(activity: SplashActivity, language: String) {
            Lingver.setLocale(Lingver.LingverInstanceHolder.getInstance(), activity.applicationContext, language, "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases view references once the activity is gone. The binding!!
        // reads above happen only while it is alive.
        binding = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent, such as a re-check from onResume reaching proceedToNextScreen,
        // see the new extras. Nothing is reprocessed here directly.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Each resume gives a pending maintenance state one more delayed re-read.
        checkIfRemoteConfigIsChange()
    }
}
