package app.serialization

import app.types.Serializer
import kotlin.jvm.functions.Function1

/**
 * Ignores the type arguments and always returns the one wrapped serializer.
 */
class ConstantSerializerLambda(
    val serializer:
        Serializer<Any>) : Function1<List<Serializer<*>>, Serializer<*>> {
    override fun invoke(typeArgs: List<Serializer<*>>): Serializer<*> {
        return serializer
    }

}
