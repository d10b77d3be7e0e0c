/*
 * Acts on a fetched user profile outcome; only Success does work, while Loading and Error are
 * ignored. On success it records the badge2 status and update time on the HomeViewModel and
 * refreshes counters. It also starts three independent IO jobs on viewModelScope: preselected
 * location, don't-let-go info for premium users, and tags. It then pushes the user's identity and
 * attributes to the profile update, AppsFlyer, AppLovin and Purchasely. The launched jobs are not
 * awaited, so run() can return before they finish, and their order relative to the SDK calls is
 * not fixed.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import app.util2.Gender
import app.util2.PurchaselyHelper
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.settings.fragments.Badge2Status
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FetchUserProfileCoroutine(private val state: ApiOutcome<UserModel>,
                                private val viewModel: HomeViewModel) {

    suspend fun run() {
        when (state) {
            is ApiOutcome.Success -> {
                val userModel = state.data
                // the verification state the cards and chats check (InstaChat needs an approved badge2)
                viewModel.badge2Status = Badge2Status.values().firstOrNull { it.status == userModel.badge2 } ?: Badge2Status.NULL
                viewModel.lastUpdateTime = System.currentTimeMillis()
                viewModel.fetchUserCounters(userModel, null)
                // Fire-and-forget: any failure inside this job stays in the launched coroutine and
                // does not stop the steps below.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdatePreselectedLocation(userModel, viewModel).run()
                }

                // A non-null premiumType loads don't-let-go info; a null one clears the cached
                // user data instead, so exactly one of the two happens per success.
                if (userModel.premiumType != null) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        DontLetGoInfoLoader(viewModel).run()
                    }
                } else {
                    viewModel.clearCachedUserData()
                }

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    GetAllTagsCoroutine(userModel, viewModel).run()
                }

                if (userModel.instagramStatus == "token_refresh_error") {
                    viewModel.superLikeEvent.value = true
                }

                viewModel.updateClevertapUserProfile(viewModel.userAccountLiveData.value, userModel)

                // The customer id is set, and sendData(false) called, only while no AppUserId is
                // saved, so null or blank triggers it and later runs with a saved id skip it.
                val savedAppsFlyerId = AppsFlyerProperties.getInstance().getString("AppUserId")
                if (savedAppsFlyerId.isNullOrBlank()) {
                    AppsFlyerLib.getInstance().setCustomerUserId(userModel.cognitoUserId)
                    val appsFlyerBackendManager = viewModel.appsFlyerBackendManager
                    appsFlyerBackendManager.sendData(false)
                }

                val applovmin = AppLovinSdk.getInstance(DuaApplication.instance.applicationContext)
                applovmin.userIdentifier = userModel.cognitoUserId
                // The helper init runs only while readyToOpenDeeplink is false, and always before
                // the login and attribute calls below.
                if (!Purchasely.readyToOpenDeeplink) {
                    PurchaselyHelper.init()
                }
                Purchasely.userLogin(userModel.cognitoUserId)
                Purchasely.setLanguage(Locale(userModel.language))
                // Any gender other than MAN.value, including an unknown one, is reported as
                // "female".
                Purchasely.setUserAttribute("gender", if (userModel.gender == Gender.MAN.value) "male" else "female")
                Purchasely.setUserAttribute("community_id", userModel.communityInfo?.id ?: "")
                Purchasely.setUserAttribute("IsSubscriptionEnding", false)

                val birthDateStr = userModel.birthDate
                // The pattern expects day-month-year, e.g. "05-03-1990" gives 5 March 1990; a
                // string that fails to parse is caught, date stays null and no birthDate attribute
                // is set.
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                var date: Date? = null
                try {
                    date = sdf.parse(birthDateStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (date != null) {
                    Purchasely.setUserAttribute("birthDate", date)
                }

                // The profile creation time is in seconds
                userModel.profile.createdAt?.let { sourceCreateAt ->
                    val createdAtDate = sourceCreateAt.toLong().let {
                        // The value is in seconds, so it is scaled to milliseconds, e.g.
                        // 1700000000 becomes 1700000000000.
                        Date(it * 1000)
                    }
                    Purchasely.setUserAttribute("profileCreatedAt", createdAtDate)
                }
                // Debug log of every attribute Purchasely holds after the updates above.
                Purchasely.userAttributes().forEach {
                    Timber.tag("Purchasely").d("Attribute: ${it.key}  ${it.value}")
                }
            }

            is ApiOutcome.Loading -> {}

            is ApiOutcome.Error -> {}
        }
    }
}
