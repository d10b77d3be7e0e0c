package app.viewsize

/**
 * Represents a width and a height.
 *
 * @see SizeResolver
 */
public data class Size(val width: Dimension, val height: Dimension) {

    /**
     * isZero compares against this shared value with data-class equality.
     */
    public companion object {
        /** Represents an undefined size. */
        @JvmField
        public val UNDEFINED: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
