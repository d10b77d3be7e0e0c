/*
 * Holds one purchasable counter entry (id, icon, title, store package) with an optional mutable
 * display label.
 */
package app.counters

import com.galleren.android.home.models.GooglePlayPackage

internal class CounterPackage(
    val counterId: Int,
    val iconRes: Int,
    val titleRes: Int,
    val packageName: GooglePlayPackage
) {
    var label: String? = null
}
