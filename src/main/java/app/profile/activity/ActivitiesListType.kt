/*
 * Gson type token for a nullable list of nullable ProfileActivityDismissedModel items.
 */
package app.profile.activity

import com.google.gson.reflect.TypeToken

class ActivitiesListType : TypeToken<List<ProfileActivityDismissedModel?>?>()
