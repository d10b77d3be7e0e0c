/*
 * Fetches the newly created user's profile. On success it reports profile creation to several
 * analytics services, sends the token through the application, and clears the pending verification
 * event. Each emitted result is handled on the main dispatcher, and results that are not Success
 * are dropped. When the flow ends, a "created account" toast is shown whatever the outcome. The
 * community source type and the sign-up method stored in the view model feed the event parameters.
 */
package signup.viewmodel

import android.os.Handler
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.galleren.android.R
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent as Analytics2Event
import analytics2.InfoSourceType
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import analytics2.setUserId
import api.response.ApiOutcome
import app.analytics.AnalyticsEvent
import app.analytics.AppsFlyerTracker
import app.analytics.EventProperty
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import auth.AuthMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import unnamed.ToastUtils

class LoggedInProfileLoader(val viewModel: SharedSignUpViewModel) {
    suspend operator fun invoke() {
        // The onCompletion block runs once the flow finishes, whether it completed normally,
        // failed or was cancelled, so the toast comes after the last result.
        viewModel.userRepository.getUserProfile(false).onCompletion {
            ToastUtils.showToast(1, 1, DuaApplication.instance.getString(R.string.created_account), Handler(Looper.getMainLooper()))
        }.collect { result ->
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiOutcome.Success<UserModel> -> {
                        val data = result.data
                        // Whether the community came preselected or was picked by the user
                        val community = run {
                            // Example: stored text "c1" with a selected community id of "c1" gives
                            // PREDEFINED. A blank stored text, or "c1" against "c2", gives
                            // CHOOSEN_FROM_USER.
                            if (viewModel.duaSharedPrefs.getTextOrNull().isNullOrBlank()) {
                                InfoSourceType.CHOOSEN_FROM_USER.value
                            } else {
                                if (viewModel.duaSharedPrefs.getTextOrNull() == viewModel.selectedCommunity.value?.id) {
                                    InfoSourceType.PREDEFINED.value
                                } else {
                                    InfoSourceType.CHOOSEN_FROM_USER.value
                                }
                            }
                        }
                        // If no auth method is recorded, this event is skipped entirely, while the
                        // Clevertap event below still goes out with a null medium.
                        viewModel.authMethod?.let { authMethod ->
                            val sourceKey = when (authMethod) {
                                AuthMethod.EMAIL -> TrackingEvent.EMAIL
                                AuthMethod.PHONE -> TrackingEvent.PHONE
                                AuthMethod.FACEBOOK -> TrackingEvent.FACEBOOK
                                AuthMethod.GOOGLE -> TrackingEvent.GOOGLE
                            }.value

                            // The sign-up source is sent as a flag, its key set to 1, next to the
                            // community source type.
                            logEnumEventWithParams(
                                Analytics2Event.CREATE_PROFILE,
                                mapOf(
                                    sourceKey to 1L,
                                    TrackingEvent.COMMUNITY_CHOOSEN_TYPE.value to community,
                                )
                            )
                        }
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.CREATE_PROFILE,
                            mapOf(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to viewModel.authMethod?.methodName,
                                ClevertapEventPropertyEnum.COMMUNITY_CHOOSEN_TYPE.propertyName to community,
                                ClevertapEventPropertyEnum.IS_SHADOW_BANNED.propertyName to data.profile.isShadowBanned
                            )
                        )

                        AppsFlyerTracker.logEventWithoutProperties(AnalyticsEvent.IS_ACCOUNT_CREATED)
                        AppsFlyerTracker.logEvent(
                            AnalyticsEvent.IS_PROFILE_CREATED,
                            mapOf(
                                EventProperty.GENDER.eventsProperty to data.gender,
                            )
                        )
                        // The event name joins the GENDER_ prefix with the user's gender value, so
                        // each gender gets its own AppsFlyer event.
                        AppsFlyerLib.getInstance().logEvent(
                            DuaApplication.instance.applicationContext,
                            "${AnalyticsEvent.GENDER_}${data.gender}",
                            emptyMap(),
                            AppsFlyerTracker.listener.value
                        )

                        val cognitoUserId = data.cognitoUserId
                        val authType = viewModel.authMethod ?: AuthMethod.FACEBOOK
                        val profileCreationDate = data.profile.createdAtTime?.toDouble()
                        val profileLatestDate = data.profile.boostedUntilTime?.toDouble()
                        DuaApplication.instance.sendTokenToServerAndSave()

                        viewModel.verifyCodeEvent.value = null
                        // The analytics user id is set to the profile's cognitoUserId last, after
                        // all the creation events above have been logged.
                        setUserId(data.cognitoUserId)
                    }
                    else -> {}
                }
            }
        }
    }
}
