package app.serial.codec

import app.serialization.SerializersModuleCollector
import app.types.DeserializationStrategy
import app.types.Serializer
import descriptor.SerialDescriptor
import primitive.PrimitiveDescriptor

/**
 * Reads the elements of one structure, each addressed by the structure's descriptor and an element
 * index.
 */
interface Decoder {

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    /**
     * Byte, short, float, char and inline reads take a PrimitiveDescriptor; the other reads accept
     * any SerialDescriptor.
     */
    fun decodeByteElement(descriptor: PrimitiveDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: PrimitiveDescriptor, index: Int): Short

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeFloatElement(descriptor: PrimitiveDescriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeCharElement(descriptor: PrimitiveDescriptor, index: Int): Char

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    fun decodeInlineElement(descriptor: PrimitiveDescriptor, index: Int): InlineDecoder

    /**
     * Untyped variant: it works with a plain Serializer and returns Any?, so a null element is
     * possible.
     */
    fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Serializer,
        previousValue: Any?,
    ): Any?

    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<out T>,
        previousValue: T,
    ): T

    /**
     * Gives the index of the next element to read, which the decode*Element calls then take.
     */
    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun endStructure(descriptor: SerialDescriptor)

    fun release()

    val serializersModule: SerializersModuleCollector
}
