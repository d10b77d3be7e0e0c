package app.profile.dismissal

import com.google.gson.reflect.TypeToken

// Gson type token for a list of ProfileInfoDismissedModel
class DismissedProfilesStore : TypeToken<List<ProfileInfoDismissedModel>>()
