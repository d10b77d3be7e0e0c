/*
 * Carries constant drawable and string resource ids for the invite card; every instance is
 * identical.
 */
package app.invite

import com.galleren.android.R

class InviteItem {
    val iconRes: Int = R.drawable.ic_heartgroups
    val titleRes: Int = R.string.invite_item_title_res
}
