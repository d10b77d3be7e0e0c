/*
 * Declares the start and endInclusive bounds that CharRange and LongRange expose.
 */
package app.ranges

public interface ClosedRange<T : Comparable<T>> {
	val endInclusive:T
	val start:T
}
