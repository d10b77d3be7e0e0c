/*
 * Eleven profile fields, each paired with a snake_case string in value that equals the constant
 * name in lower case.
 */
package analytics2

enum class ProfileField(val value: String) {
    JOB_TITLE("job_title"),
    ACTIVITIES("activities"),
    HOMETOWN("hometown"),
    LANGUAGES("languages"),
    DESCRIPTION("description"),
    LOOKING_FOR("looking_for"),
    SMOKING("smoking"),
    PETS("pets"),
    RELIGION("religion"),
    CHILDREN("children"),
    INSTAGRAM("instagram")
}
