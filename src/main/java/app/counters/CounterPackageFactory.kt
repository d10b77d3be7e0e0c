/*
 * Turns the counter type names sent by the server into the list of counter purchase packages to
 * offer. `buildPackages` walks the requested types in order and matches each against `CounterType`
 * strings. For each match, it checks the same-named `CounterEntity` configuration and skips the
 * package when that counter is unlimited. Unknown type strings add nothing.
 */
package app.counters

import com.galleren.android.R
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.counters.data.models.CounterNameEnum
import com.galleren.android.home.models.GooglePlayPackage

internal object CounterPackageFactory {

    private val FULL_COUNTER_PACKAGES_PROVIDER: List<CounterPackage> by lazy {
        listOf(
            CounterPackage(1, R.drawable.ic_profile_impressions, R.string.impressions_use, GooglePlayPackage.IMPRESSIONS_PACKAGE1),
            CounterPackage(2, R.drawable.ic_all_chats, R.string.instachat_use, GooglePlayPackage.INSTACHATS_PACKAGE1),
            CounterPackage(3, R.drawable.ic_flying, R.string.flying_use, GooglePlayPackage.FLYING_PACKAGE1),
            CounterPackage(4, R.drawable.ic_list_undo, R.string.undo_use, GooglePlayPackage.UNDO_PACKAGE1),
        )
    }

    private val TRIAL_COUNTER_PACKAGES_PROVIDER: List<CounterPackage> by lazy {
        listOf(
            CounterPackage(1, R.drawable.ic_profile_impressions, R.string.impressions_use, GooglePlayPackage.IMPRESSIONS_PACKAGE1),
            CounterPackage(2, R.drawable.ic_all_chats, R.string.instachat_use, GooglePlayPackage.INSTACHATS_PACKAGE1),
        )
    }

    /**
     * The result follows the order of `counterTypes`, and a type listed twice yields two packages.
     * Ids 1 to 5 are fixed per type (boost 1, impressions 2, instachats 3, flights 4, undos 5), so
     * they do not depend on position.
     */
    fun buildPackages(counterTypes: List<String>?, counterEntities: List<CounterEntity>?): List<CounterPackage>{
        // A null or empty type list short-circuits to an empty list, whatever `counterEntities`
        // holds.
        if (counterTypes == null || counterTypes.isEmpty()) {
            return emptyList()
        }

        val remoteCounters = ArrayList<CounterPackage>()

        // Counters configured as unlimited get no package
        for (counterType in counterTypes) {
            // Matching is exact, case-sensitive string equality. Because the five `CounterType`
            // strings are distinct, each entry triggers at most one of the blocks below.
            if (CounterType.BOOST.type == counterType) {
                // A package is added unless an entity is found with `isUnlimited` true. A null
                // entity list, no entity with this name, or a null configuration all default to
                // limited. Example: `counterTypes` ["boost","undos"] with a boost entity marked
                // unlimited returns only the undo package, id 5.
                val boostCounterOptions = counterEntities?.firstOrNull { it.name == CounterNameEnum.BOOST.value }?.configuration
                val isUnlimitedBoost = boostCounterOptions?.isUnlimited ?: false
                if (!isUnlimitedBoost) {
                    remoteCounters.add(
                        CounterPackage(1, R.drawable.ic_star_counter, R.string.boost_use, GooglePlayPackage.BOOST_PACKAGE1)
                    )
                }
            }
            if (CounterType.IMPRESSIONS.type == counterType) {
                // The impressions type is looked up under the INTERACTION entity name, not an
                // impressions name.
                val interactionCounterOptions = counterEntities?.firstOrNull { it.name == CounterNameEnum.INTERACTION.value }?.configuration
                val isUnlimitedInteraction = interactionCounterOptions?.isUnlimited ?: false
                if (!isUnlimitedInteraction) {
                    remoteCounters.add(
                        CounterPackage(2, R.drawable.ic_trophy_small, R.string.impressions_use, GooglePlayPackage.IMPRESSIONS_PACKAGE1)
                    )
                }
            }
            if (CounterType.INSTACHATS.type == counterType) {
                val instachatCounterOptions = counterEntities?.firstOrNull { it.name == CounterNameEnum.INSTACHAT.value }?.configuration
                val isUnlimitedInstachat = instachatCounterOptions?.isUnlimited ?: false
                if (!isUnlimitedInstachat) {
                    remoteCounters.add(
                        CounterPackage(3, R.drawable.ic_instachat_small, R.string.instachat_use, GooglePlayPackage.INSTACHATS_PACKAGE1)
                    )
                }
            }
            if (CounterType.FLIGHTS.type == counterType) {
                // The flights type is checked against the FLY entity name.
                val flyCounterOptions = counterEntities?.firstOrNull { it.name == CounterNameEnum.FLY.value }?.configuration
                val isUnlimitedFly = flyCounterOptions?.isUnlimited ?: false
                if (!isUnlimitedFly) {
                    remoteCounters.add(
                        CounterPackage(4, R.drawable.ic_airplane_small, R.string.flying_use, GooglePlayPackage.FLYING_PACKAGE1)
                    )
                }
            }
            if (CounterType.UNDOS.type == counterType) {
                val undoCounterOptions = counterEntities?.firstOrNull { it.name == CounterNameEnum.UNDO.value }?.configuration
                val isUnlimitedUndo = undoCounterOptions?.isUnlimited ?: false
                if (!isUnlimitedUndo) {
                    remoteCounters.add(
                        CounterPackage(5, R.drawable.ic_undo_small, R.string.undo_use, GooglePlayPackage.UNDO_PACKAGE1)
                    )
                }
            }
        }
        // The mutable list is returned as a read-only `List`.
        return remoteCounters
    }


}
