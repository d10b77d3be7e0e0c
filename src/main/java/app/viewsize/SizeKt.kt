/*
 * Treats a size as zero only when both sides are Dimension.Undefined.
 */
package app.viewsize

internal fun Size.isZero() = this == Size.UNDEFINED
