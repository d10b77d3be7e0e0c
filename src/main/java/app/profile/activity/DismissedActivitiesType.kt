package app.profile.activity

import hb.a_2

/**
 * Empty subclass that fixes the type argument to a nullable list of nullable
 * ProfileActivityDismissedModel.
 */
class DismissedActivitiesType : a_2<List<ProfileActivityDismissedModel?>?>()
