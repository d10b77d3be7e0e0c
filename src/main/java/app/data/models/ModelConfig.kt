/*
 * Three required ids plus an optional long and an optional item type; text and subtitle are set
 * after construction.
 */
package app.data.models

import upsell.items.PremiumItemsAdapter

class ModelConfig(
    val firstId: Int,
    val secondId: Int,
    val thirdId: Int,
    val optionalLong: Long? = null,
    val optionalType: PremiumItemsAdapter.ItemType? = null
) {
    var text: String? = null
    var subtitle: String? = null
}
