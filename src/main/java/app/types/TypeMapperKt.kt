/*
 * Builds a serializer for a runtime KType. It tries the class's own serializer first, then one
 * built from the serializers of its type arguments, then the module's contextual serializer.
 * forceNullable decides whether a failed argument lookup moves on to the fallbacks or ends with
 * null.
 */
package app.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KType
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal inline fun SerializersModule.mapType(
  type: KType,
  forceNullable: Boolean,
): KSerializer<Any>? {
  // The type's classifier must be a class; a type-parameter classifier makes this cast throw.
  val erasure = type.classifier as KClass<Any>
  val isMarkedNullable = type.isMarkedNullable

  val arguments: ArrayList<KType> = ArrayList(type.arguments.size)
  for (projection in type.arguments) {
    arguments.add(
      projection.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
    )
  }
  val rootSerializer: KSerializer<Any>? = if (arguments.isEmpty()) {
    // With no arguments, Int? gives the class serializer wrapped as nullable; a class without a
    // serializer gives null here and moves on to the contextual lookup.
    if (!isMarkedNullable) erasure.serializerOrNull() else erasure.serializerOrNull()?.nullable as KSerializer<Any>?
  } else {
    val parameterized =
      runCatching { serializer(erasure, arguments.map { serializer(it) }, isMarkedNullable) }

    // With forceNullable, a failure goes on to the fallbacks; without it, any failure returns null
    // at once.
    if (forceNullable) {
      parameterized.getOrNull() as KSerializer<Any>?
    } else {
      if (parameterized.isFailure) return null
      parameterized.getOrNull() as KSerializer<Any>?
    }
  }

  if (rootSerializer != null) return rootSerializer

  // Fall back to a serializer built from the type arguments' serializers, then to a contextual one
  val serializer = (if (arguments.isEmpty()) {
    getContextual(erasure, emptyList())
  } else {
    // With forceNullable, an argument lacking a serializer makes serializer(it) throw; the other
    // branch returns null from the whole function.
    val serializers = if (forceNullable) arguments.map { serializer(it) } else arguments.map { serializerOrNull(it) ?: return null }
    runCatching { serializer(erasure, serializers, false) }.getOrNull()
      ?: getContextual(erasure, serializers)
  }) as KSerializer<Any>?
  return if (isMarkedNullable) serializer?.nullable as KSerializer<Any>? else serializer
}
