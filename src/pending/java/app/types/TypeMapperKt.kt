package app.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KType
import kotlin.reflect.jvm.jvmErasure

@Suppress("UNCHECKED_CAST")
internal inline fun SerializersModule.mapType(
  type: KType,
  forceNullable: Boolean,
): KSerializer<Any>? {
  val erasure = type.jvmErasure
  val isMarkedNullable = type.isMarkedNullable

  // Every type argument must be concrete; a star projection throws instead of being mapped.
  val arguments: ArrayList<KType> = ArrayList(type.arguments.size)
  for (projection in type.arguments) {
    arguments.add(
      projection.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
    )
  }
  val rootSerializer: KSerializer<Any>? = if (arguments.isEmpty()) {
    if (!isMarkedNullable) serializersCache.get(erasure) else nullableSerializersCache.get(
      erasure
    )
  } else {
    val parameterized =
      if (!isMarkedNullable) parametrizedSerializersCache.get(erasure, arguments) else nullableParametrizedSerializersCache.get(
        erasure,
        arguments
      )

    // With forceNullable, a failed lookup becomes null and falls through to the fallbacks below.
    // Otherwise a failure returns null at once.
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
    // If any argument has no serializer, the whole type has none.
    val serializers = mapTypeArguments(arguments, forceNullable) ?: return null
    // The polymorphic serializer is tried before the contextual one.
    polymorphicSerializerWith(erasure, serializers) { arguments[0].classifier }
      ?: getContextual(erasure, serializers)
  }) as KSerializer<Any>?
  return if (isMarkedNullable) serializer?.nullable as KSerializer<Any>? else serializer
}
