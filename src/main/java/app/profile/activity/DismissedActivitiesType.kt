/*
 * Captures the same nullable list type as ActivitiesListType, for Gson deserialization.
 */
package app.profile.activity

import com.google.gson.reflect.TypeToken

class DismissedActivitiesType : TypeToken<List<ProfileActivityDismissedModel?>?>()
