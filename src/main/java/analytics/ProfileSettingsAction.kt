/*
 * Seven profile settings actions, each paired with a string that is its constant name in
 * lowercase.
 */
package analytics

enum class ProfileSettingsAction(val value: String) {
    DELETE_ACCOUNT("delete_account"),
    HIDE_PROFILE("hide_profile"),
    BLOCK_CONTACTS("block_contacts"),
    ACC_SETTINGS("acc_settings"),
    BOOST_PROFILE("boost_profile"),
    EDIT_PROFILE("edit_profile"),
    PROFILE("profile");
}
