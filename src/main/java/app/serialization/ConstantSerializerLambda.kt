/*
 * Wraps one fixed serializer as a function over type-argument serializers, returning that
 * serializer whatever arguments are passed.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlin.jvm.functions.Function1

class ConstantSerializerLambda(
    val serializer:
        KSerializer<Any>) : Function1<List<KSerializer<*>>, KSerializer<*>> {
    override fun invoke(typeArgs: List<KSerializer<*>>): KSerializer<*> {
        return serializer
    }

}
