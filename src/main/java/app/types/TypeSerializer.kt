package app.types

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

/** A format that encodes values to strings and decodes them back. */
interface TypeSerializer : SerialFormat {

    /** Returns the string representation of [data] produced with this strategy. */
    fun <T> SerializationStrategy<T>.serialize(data: T): String

    /** Returns the value decoded from [data] with this strategy. */
    fun <T> DeserializationStrategy<T>.deserialize(data: String): T
}
