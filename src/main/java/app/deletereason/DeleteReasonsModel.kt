/*
 * One pickable deletion reason: a title, a selection flag and the two analytics reason values it
 * maps to.
 */
package app.deletereason

import analytics.ReportReason
import analytics2.DeleteAccountReason
import java.util.UUID

data class DeleteReasonsModel(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val firebaseDeleteReason: DeleteAccountReason,
    val clevertapDeleteReasonsValues: ReportReason
) {
    /**
     * Assigns a random UUID id and starts unselected, so two reasons built from equal arguments
     * are still unequal.
     */
    constructor(
        title: String,
        firebaseDeleteReason: DeleteAccountReason,
        clevertapDeleteReasonsValues: ReportReason
    ) : this(
        UUID.randomUUID().toString(),
        title,
        isSelected = false,
        firebaseDeleteReason = firebaseDeleteReason,
        clevertapDeleteReasonsValues = clevertapDeleteReasonsValues
    )
}
