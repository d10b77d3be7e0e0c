/*
 * Models one side of a size as either a positive pixel count or undefined.
 */
package app.viewsize

import androidx.annotation.Px

public sealed class Dimension {

    public class Pixels(@Px public val px: Int) : Dimension() {

        init {
            // Zero or negative values throw, so getDimension checks a value is positive before
            // building Pixels.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        override fun hashCode() = px

        override fun toString() = px.toString()
    }

    /**
     * Stands for wrap_content sides and makes up Size.UNDEFINED.
     */
    public object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
