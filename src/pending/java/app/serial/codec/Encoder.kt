package app.serial.codec

import app.types.SerializedValue
import app.types.Serializer
import descriptor.SerialDescriptor
import primitive.PrimitiveDescriptor

/**
 * Writes the elements of one structure, each addressed by its descriptor and an element index.
 */
interface Encoder {

    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: PrimitiveDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: PrimitiveDescriptor, index: Int, value: Short)

    /**
     * The parameter order differs here: index and value come before the descriptor.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: PrimitiveDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    fun encodeCharElement(descriptor: PrimitiveDescriptor, index: Int, value: Char)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun encodeInlineElement(descriptor: PrimitiveDescriptor, index: Int): InlineEncoder

    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializedValue<in T>,
        value: T,
    )

    /**
     * Untyped counterpart of encodeSerializableElement; it accepts a null value.
     */
    fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Serializer,
        value: Any?,
    )

    /**
     * Takes only the descriptor, with no element index.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean

    fun endStructure(descriptor: SerialDescriptor)
}
