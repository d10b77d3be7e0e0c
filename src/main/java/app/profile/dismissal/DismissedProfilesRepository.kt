/*
 * Holds a PreferencesDataSource as its only property, with no operations.
 */
package app.profile.dismissal

class DismissedProfilesRepository(
    val dataSource: PreferencesDataSource
)
