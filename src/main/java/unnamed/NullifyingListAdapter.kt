/*
 * Parses a JSON array so that an element throwing JsonDataException becomes null in the list
 * instead of failing the whole array, and reports the error through Ds2.a.b. The nested factory
 * supplies this adapter for List types annotated with NullifyItemOnError and resolves the element
 * adapter from Moshi. Writing passes each non-null element to that same element adapter.
 */
package unnamed

import com.garvavia.json.NullifyItemOnError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

internal class NullifyingListAdapter<T>(val elementAdapter: JsonAdapter<T>) :
  JsonAdapter<List<T?>>() {

  override fun fromJson(reader: JsonReader): List<T?>? {
    // A JSON null yields a null list rather than reaching beginArray, which would throw on a null
    // token.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Nothing>()
    val list = ArrayList<T?>()
    reader.beginArray()
    while (reader.hasNext()) {
      val item: T? = try {
        // peekJson parses from an independent look-ahead reader, so a failure mid-element leaves
        // the outer reader at the element's start; for [1, "x", 3] with an Int adapter the result
        // is [1, null, 3].
        elementAdapter.fromJson(reader.peekJson())
      } catch (e: JsonDataException) {
        Ds2.a.b(IllegalArgumentException("Error parsing ${reader.peek().name}", e))
        null
      }
      list.add(item)
      // Advances past the element on both the success and the failure path, because parsing
      // consumed only the look-ahead copy.
      reader.skipValue()
    }
    reader.endArray()
    return list
  }

  override fun toJson(writer: JsonWriter, value: List<T?>?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginArray()
      for (element in value) {
        element?.let { elementAdapter.toJson(writer, element) }
      }
      writer.endArray()
    }
  }

  class NullifyingListAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      for (annotation in annotations) {
        if (annotation is NullifyItemOnError) {
          // Only a raw java.util.List qualifies; returning null lets Moshi try its other
          // factories.
          if (Types.getRawType(type) != List::class.java) {
            return null
          }
          // The element lookup receives the remaining annotations but not the marker.
          val delegateAnnotations =
            annotations.filterNot { it is NullifyItemOnError }
              .toSet()
          val elementType = Types.collectionElementType(type, List::class.java)
          val elementAdapter = moshi.adapter<Any?>(elementType, delegateAnnotations)
          return NullifyingListAdapter(elementAdapter)
        }
      }
      return null
    }
  }
}
