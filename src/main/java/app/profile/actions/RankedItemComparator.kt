/*
 * Orders counter packages by ascending counterId, using compareValues.
 */
package app.profile.actions

import app.counters.CounterPackage

internal class RankedItemComparator<T> : Comparator<CounterPackage> {
    override fun compare(o1: CounterPackage, o2: CounterPackage) =
        compareValues(o1.counterId, o2.counterId)
}
