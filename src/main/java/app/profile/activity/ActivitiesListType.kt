package app.profile.activity

import hb.a_2

/**
 * Same type argument as DismissedActivitiesType; the two classes differ only by name.
 */
class ActivitiesListType : a_2<List<ProfileActivityDismissedModel?>?>()
