/*
 * Holds eleven completion flags for profile sections, each false by default; as a data class it
 * gets generated equals, hashCode and copy.
 */
package app.profile.editprofile

data class ProfileCompletionState(
    val isJobCompleted: Boolean = false,
    val isEducationCompleted: Boolean = false,
    val isActivitiesCompleted: Boolean = false,
    val isHometownCompleted: Boolean = false,
    val isLanguagesCompleted: Boolean = false,
    val isDescriptionCompleted: Boolean = false,
    val isLookingForCompleted: Boolean = false,
    val isSmokeCompleted: Boolean = false,
    val isPetsCompleted: Boolean = false,
    val isReligionCompleted: Boolean = false,
    val isChildrenCompleted: Boolean = false
) {
    /**
     * Log output starts with Fields( instead of the class name, for example
     * Fields(isJobCompleted=false, ...).
     */
    override fun toString(): String =
        "Fields(isJobCompleted=$isJobCompleted, isEducationCompleted=$isEducationCompleted" +
            ", isActivitiesCompleted=$isActivitiesCompleted, isHometownCompleted=$isHometownCompleted" +
            ", isLanguagesCompleted=$isLanguagesCompleted, isDescriptionCompleted=$isDescriptionCompleted" +
            ", isLookingForCompleted=$isLookingForCompleted, isSmokeCompleted=$isSmokeCompleted" +
            ", isPetsCompleted=$isPetsCompleted, isReligionCompleted=$isReligionCompleted" +
            ", isChildrenCompleted=$isChildrenCompleted)"
}
