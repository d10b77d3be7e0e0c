/*
 * Error callback that logs a throwable's message at debug level, tagged Purchasely.
 */
package app.profile.actions

import timber.log.Timber

object PurchaselyErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.tag("Purchasely")
        Timber.d("throwable ${throwable.message}")
    }
}
