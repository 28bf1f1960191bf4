package app.network2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The Moshi that reads and writes the DTOs (ru.pelveza.data.entities.remote): Kotlin classes
 * through KotlinJsonAdapterFactory, Java classes by their fields. Many Kotlin DTOs put their wire
 * names on the backing field (`@field:Json`), which KotlinJsonAdapterFactory does not read (it reads
 * parameters and properties), so [FieldNames] renames those keys between the wire and the class.
 */
object DtoJson {
    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(FieldNames)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    private object FieldNames : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            val raw = Types.getRawType(type)
            if (annotations.isNotEmpty() || !raw.isAnnotationPresent(Metadata::class.java)) return null
            // wire name -> property name, for the fields whose @Json name differs
            val toProperty = raw.declaredFields.mapNotNull { field ->
                field.getAnnotation(Json::class.java)?.name
                    ?.takeIf { it != Json.UNSET_NAME && it != field.name }?.let { it to field.name }
            }.toMap()
            if (toProperty.isEmpty()) return null
            val toWire = toProperty.entries.associate { (wire, property) -> property to wire }
            val delegate = moshi.nextAdapter<Any>(this, type, annotations)
            return object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    val value = reader.readJsonValue()
                    return delegate.fromJsonValue(
                        (value as? Map<*, *>)?.mapKeys { (key, _) -> toProperty[key] ?: key } ?: value
                    )
                }

                override fun toJson(writer: JsonWriter, value: Any?) {
                    val json = delegate.toJsonValue(value)
                    writer.jsonValue((json as? Map<*, *>)?.mapKeys { (key, _) -> toWire[key] ?: key } ?: json)
                }
            }.nullSafe()
        }
    }
}
