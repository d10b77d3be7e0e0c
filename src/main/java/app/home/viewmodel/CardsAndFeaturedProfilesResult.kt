/*
 * Applies one result of the recommendations request to HomeViewModel. On Success the card part
 * logs the batch to analytics and drops users already queued or in history. It then marks chosen
 * cards every adFrequency positions with missing profile-info or activity suggestions, else with
 * isVerified, and either shows the batch or keeps it pending. The featured part replaces the
 * featured list. The view model's adCardCountdown, isAdLoaded and swipeCardsQueue carry state from
 * one batch to the next, so calls must come in batch order. Error and Loading only change the
 * loading flags.
 */
package app.home.viewmodel

import com.galleren.android.R
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import api.response.ApiResult
import api.response.LoadState
import app.data.models.ProfileAttributeType
import app.data.models.ProfileTagType
import app.profile.activity.ProfileActivitiesComparator
import app.profile.activity.ProfileActivityDismissedModel
import app.profile.dismissal.ProfileInfoDismissedModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.home.models.ProfileInfoModel
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.recommender.domain.model.UserRecommendationsModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import app.user.coroutines.DuaAccount
import timber.log.Timber

/**
 * includeCards and includeFeatured pick which parts of one Success are used, both read from the
 * same UserRecommendationsModel; replaceCards picks whether the new cards go on screen now or wait
 * in pendingCards.
 */
fun HomeViewModel.cardsAndFeaturedProfilesResult(
    result: ApiResult<Any>,
    includeCards: Boolean,
    replaceCards: Boolean,
    includeFeatured: Boolean,
) {
    // Loading sets only the featured isLoading, while Error and Success both clear isCardsLoading,
    // so the card flag stays as it was during loading.
    when (result) {
        is ApiResult.Success -> {
            if (includeCards) {
                // A Success must carry a UserRecommendationsModel whenever either include flag is
                // set, or this cast throws ClassCastException.
                val recommendations = (result.data as UserRecommendationsModel).cards

                Timber.tag("CARDSTAGSIZE").d("retrieved ${recommendations.size}")

                // Judged on the raw batch before seen users are dropped, so it is true even when
                // filtering later leaves no card.
                val cardWithResults = !recommendations.isEmpty()
                val minAgeFiltered = currentUser.value?.filter?.minAge
                val maxAgeFiltered = currentUser.value?.filter?.maxAge
                val locationFiltered = currentUser.value?.profile?.address
                val extendedRadius = currentUser.value?.filter?.areFiltersExtended ?: false
                // The premium type goes only to Clevertap, and the radius only to the enum
                // analytics event below.
                val premiumType = ClevertapEvents.resolvePremiumType(currentUser.value)

                ClevertapEvents.pushEvent(
                    event = ClevertapEventEnum.CARD_RESULTS,
                    map = mapOf(
                        ClevertapEventPropertyEnum.IS_CARD_WITH_RESULTS.propertyName to cardWithResults,
                        ClevertapEventPropertyEnum.MIN_AGE_FILTERED.propertyName to minAgeFiltered,
                        ClevertapEventPropertyEnum.MAX_AGE_FILTERED.propertyName to maxAgeFiltered,
                        ClevertapEventPropertyEnum.LOCATION_FILTERED.propertyName to locationFiltered,
                        ClevertapEventPropertyEnum.IS_RADIUS_EXTENDED.propertyName to extendedRadius,
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                    )
                )

                logEnumEventWithParams(
                    eventName = AnalyticsEvent.CARD_RESULTS,
                    params = mapOf(
                        TrackingEvent.IS_CARD_WITH_RESULTS.value to cardWithResults,
                        TrackingEvent.MIN_AGE_FILTERED.value to minAgeFiltered,
                        TrackingEvent.MAX_AGE_FILTERED.value to maxAgeFiltered,
                        TrackingEvent.RANGE_RADIUS_FILTERED.value to currentUser.value?.filter?.radius,
                        TrackingEvent.LOCATION_FILTERED.value to locationFiltered,
                        TrackingEvent.IS_RADIUS_EXTENDED.value to extendedRadius,
                    )
                )

                // Removes users already queued by earlier batches (added at the end of this
                // branch) or already swiped. For example, a batch of 10 with 3 queued ids leaves 7
                // cards.
                val finalRecommendations = recommendations.filter {
                    !(swipeCardsQueue.contains(it.cognitoUserId) || swipeCardsHistory.contains(it.cognitoUserId))
                }

                // Posting EMPTY does not stop the branch: the slot loop then does nothing, and an
                // empty list is still shown or kept pending.
                if (finalRecommendations.isEmpty()) loadingState.postValue(LoadState.EMPTY)

                Timber.tag("AdsTag")
                    .d("firstAdAppearance ${currentUser.value?.settings?.firstAdAppearance} | firstAdAppearance ${currentUser.value?.settings?.adFrequency}")
                // Defaults of 5 and 15 are used when the user or their settings are missing.
                val firstAdAppearance = currentUser.value?.settings?.firstAdAppearance ?: 5
                val adFrequency = currentUser.value?.settings?.adFrequency ?: 15

                //----------------- Premium Content -----------------
                val tagsList = currentUser.value?.tags

                var profileInfos = listOf<ProfileInfoModel>()
                // With no tags list the user gets no profile-info suggestions and profileInfos
                // stays empty.
                tagsList?.let { tags ->
                    // Profile info types the user has not filled in yet
                    val missingInfoTypes = ProfileAttributeType.values().map { it.typeId }
                        .filter { typeId -> tags.firstOrNull { it.tagTypeId == typeId } == null }
                        .toMutableList()
                    if (missingInfoTypes.isNotEmpty()) {
                        val dismissedInfos: List<ProfileInfoDismissedModel> = try {
                            // This pref holds the dismissed profile-info types with their last
                            // dismissal time. A blank value means nothing was dismissed, and
                            // malformed JSON is logged and read the same way.
                            val json = profileInfoCardRepository.dataSource.duaSharedPrefs.getStringPref(R.string.pref_key_cards_and_featured_profiles_result_json_2, false)
                            if (json.isNullOrBlank()) {
                                emptyList()
                            } else {
                                // Gson can return null, for example for a literal "null", so that
                                // case also falls back to an empty list.
                                Gson().fromJson<List<ProfileInfoDismissedModel>>(
                                    json,
                                    object : TypeToken<List<ProfileInfoDismissedModel>>() {}.type
                                ) ?: emptyList()
                            }
                        } catch (e: JsonParseException) {
                            Timber.e(e)
                            emptyList()
                        }
                        // Types dismissed within the last three days are not offered again yet
                        dismissedInfos.forEach { dismissed ->
                            if (missingInfoTypes.contains(dismissed.typeId) &&
                                System.currentTimeMillis() - dismissed.lastTime < 259200000
                            ) {
                                // The contains check comes first, so a type listed twice in the
                                // dismissed data is removed once, without error.
                                missingInfoTypes.remove(dismissed.typeId)
                            }
                        }
                        // Only tag types whose id is still missing are kept; with no tag types
                        // loaded in DuaAccount no suggestions are made.
                        val tagTypes = DuaAccount.tagTypes?.filter { missingInfoTypes.contains(it.id) } ?: emptyList()
                        // Every item of each kept type becomes one suggestion; first throws
                        // NoSuchElementException if an item's tagTypeId matches no
                        // ProfileAttributeType.
                        profileInfos = tagTypes.flatMap { tagType ->
                            tagType.items.map { item ->
                                ProfileInfoModel(
                                    id = item.id,
                                    name = item.title,
                                    type = ProfileAttributeType.values().first { it.typeId == item.tagTypeId },
                                )
                            }
                        }
                    }
                }

                // Same selection as the profile infos, but over ProfileTagType, its own dismissal
                // pref and with item limits and user counts; null tags give null, which becomes an
                // empty list below.
                val interestsLanguagesLists = currentUser.value?.tags?.let { tags ->
                    // Activity types the user has not filled in yet
                    val missingActivityTypes = ProfileTagType.values().map { it.typeId }
                        .filter { typeId -> tags.firstOrNull { it.tagTypeId == typeId } == null }
                        .toMutableList()
                    if (missingActivityTypes.isNotEmpty()) {
                        val dismissedActivities: List<ProfileActivityDismissedModel> = try {
                            // This key holds the dismissed activity types, read the same way:
                            // blank or malformed JSON counts as nothing dismissed.
                            val json = profileActivitiesCardRepository.dataSource.duaSharedPrefs.getStringPref(R.string.pref_key_cards_and_featured_profiles_result_json_1, false)
                            if (json.isNullOrBlank()) {
                                emptyList()
                            } else {
                                Gson().fromJson<List<ProfileActivityDismissedModel>>(
                                    json,
                                    object : TypeToken<List<ProfileActivityDismissedModel>>() {}.type
                                ) ?: emptyList()
                            }
                        } catch (e: JsonParseException) {
                            Timber.e(e)
                            emptyList()
                        }
                        // Types dismissed within the last three days are not offered again yet
                        dismissedActivities.forEach { dismissed ->
                            if (missingActivityTypes.contains(dismissed.typeId) &&
                                System.currentTimeMillis() - dismissed.lastTime < 259200000
                            ) {
                                missingActivityTypes.remove(dismissed.typeId)
                            }
                        }
                        val tagTypes = DuaAccount.tagTypes?.filter { missingActivityTypes.contains(it.id) } ?: emptyList()
                        val activities = mutableListOf<ProfileActivitiesModel>()
                        for (tagType in tagTypes) {
                            for (item in tagType.items) {
                                // Items marked deleted are left out of the activity suggestions.
                                if (item.deletedAt == null) {
                                    activities.add(
                                        ProfileActivitiesModel(
                                            id = item.id,
                                            name = item.title,
                                            type = ProfileTagType.values().first { it.typeId == item.tagTypeId },
                                            limit = tagType.limit,
                                            numberOfUsers = item.numberOfUsers,
                                        )
                                    )
                                }
                            }
                        }
                        // The let yields this sorted list as its result, ordered by
                        // ProfileActivitiesComparator.
                        activities.sortedWith(ProfileActivitiesComparator())
                    } else {
                        emptyList()
                    }
                }
                val profileActivities = interestsLanguagesLists ?: listOf()

                // Each group below can fill at most one slot per batch, and an empty group is
                // passed over.
                val lookingFor = profileInfos.filter { it.type == ProfileAttributeType.LOOKING_FOR }
                val smokingInfo = profileInfos.filter { it.type == ProfileAttributeType.SMOKE }
                val religionInfo = profileInfos.filter { it.type == ProfileAttributeType.RELIGION }
                val childrenInfo = profileInfos.filter { it.type == ProfileAttributeType.CHILDREN }

                // Languages and interests come from the activity list, so their cards get
                // profileActivities rather than profileInfos.
                val languages = profileActivities.filter { it.type == ProfileTagType.LANGUAGES }
                val interests = profileActivities.filter { it.type == ProfileTagType.INTERESTS }

                val recommendedList = mutableListOf<RecommendedUserModel>()
                // Copies the filtered cards so slot indexes match the filtered order; the flags
                // are set on the same card objects.
                recommendedList.addAll(finalRecommendations)

                // Only the first batch starts the countdown at firstAdAppearance; later batches
                // keep the remainder carried from the one before.
                if (!isAdLoaded) {
                    adCardCountdown = firstAdAppearance
                    isAdLoaded = true
                }

                Timber.tag("AdsTag")
                    .d("newCountDown : $adCardCountdown | list.size : ${finalRecommendations.size} | homeViewModel.adCardCountdown :$adCardCountdown")

                // These flags are local, so each suggestion group can appear again in the next
                // batch.
                var indexes: Int
                var lookingForInfoAdded = false
                var smokingInfoAdded = false
                var religionInfoAdded = false
                var childrenInfoAdded = false
                var interestsAdded = false
                var languagesAdded = false

                // This marks a slot every adFrequency cards, starting at adCardCountdown. With the
                // defaults of 5 and 15 and a batch of 40 cards, slots fall at indexes 5, 20 and
                // 35, and the countdown leaves the loop at 50. Index 0 gets a slot when the
                // countdown carried over is zero.
                while (adCardCountdown < finalRecommendations.size && adCardCountdown >= 0) {
                    indexes = adCardCountdown

                    Timber.tag("AdsTag").d("inserted at $indexes")
                    // Slots are filled in a fixed priority: looking for, smoking, religion,
                    // children, languages, interests, then isVerified alone. For example, with
                    // only smoking and interests missing and slots at 5, 20 and 35, card 5 gets
                    // smoking, card 20 interests and card 35 isVerified.
                    if (!lookingForInfoAdded && lookingFor.isNotEmpty()) {
                        recommendedList[indexes].isOnline = true
                        recommendedList[indexes].profileInfos = lookingFor
                        lookingForInfoAdded = true
                    } else if (!smokingInfoAdded && smokingInfo.isNotEmpty()) {
                        recommendedList[indexes].isOnline = true
                        recommendedList[indexes].profileInfos = smokingInfo
                        smokingInfoAdded = true
                    } else if (!religionInfoAdded && religionInfo.isNotEmpty()) {
                        recommendedList[indexes].isOnline = true
                        recommendedList[indexes].profileInfos = religionInfo
                        religionInfoAdded = true
                    } else if (!childrenInfoAdded && childrenInfo.isNotEmpty()) {
                        recommendedList[indexes].isOnline = true
                        recommendedList[indexes].profileInfos = childrenInfo
                        childrenInfoAdded = true
                    } else if (!languagesAdded && languages.isNotEmpty()) {
                        recommendedList[indexes].isPremium = true
                        recommendedList[indexes].profileActivities = languages
                        languagesAdded = true
                    } else if (!interestsAdded && interests.isNotEmpty()) {
                        recommendedList[indexes].isPremium = true
                        recommendedList[indexes].profileActivities = interests
                        interestsAdded = true
                    } else {
                        recommendedList[indexes].isVerified = true
                    }
                    // Moves to the next slot; the loop also stops once the countdown is negative.
                    adCardCountdown += adFrequency
                }

                // The countdown carries over between batches. It is cut by this batch's size once
                // the slots are placed, so it counts from the start of the next batch. For example,
                // with a countdown of 20 and a batch of 10, no slot is used and 10 carries to the
                // next batch.
                if (adCardCountdown >= finalRecommendations.size) {
                    // In the 40-card example, 50 becomes 10, so the first slot of the next batch
                    // falls at its index 10.
                    adCardCountdown -= finalRecommendations.size
                }
                //----------------- End -----------------

                Timber.tag("CARDSTAGSIZE").d("filtered ${recommendedList.size}")

                // Replacing clears any parked batch first; otherwise the new batch overwrites
                // pendingCards rather than adding to it.
                if (replaceCards) {
                    pendingCards.clear()
                    updateRecommendedUsers(recommendedList)
                } else {
                    pendingCards = recommendedList.toMutableList()
                }

                // All shown or parked ids join the queue so later batches filter them out; a card
                // with a null cognitoUserId throws here.
                swipeCardsQueue.addAll(recommendedList.map { it.cognitoUserId!! })

                Timber.tag("CARDSTAG").d("filtered  ${recommendedList.size}")
            }

            if (includeFeatured) {
                // Featured profiles come from the same response and replace the current list
                // whole.
                val featuredProfiles =
                    (result.data as UserRecommendationsModel).featuredProfiles

                featuredProfilesState.update {
                    it.copy(
                        list = featuredProfiles,
                        isLoading = false,
                    )
                }
            }

            // Cleared after either part, even when both include flags are false.
            isCardsLoading = false
        }

        is ApiResult.Error -> {
            // On Error the featured list is kept as it was and only the loading flags clear.
            featuredProfilesState.update { it.copy(isLoading = false) }
            isCardsLoading = false
        }
        is ApiResult.Loading -> {

            // Loading leaves the cards and isCardsLoading untouched.
            featuredProfilesState.update { it.copy(isLoading = true) }
        }
    }
}
