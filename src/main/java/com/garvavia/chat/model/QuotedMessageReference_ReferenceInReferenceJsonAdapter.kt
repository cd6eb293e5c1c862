/*
 * Reads and writes QuotedMessageReference.ReferenceInReference as a JSON object with keys "type"
 * and "body". It follows the same scheme as the QuotedMessageReference adapter: a bitmask notes
 * which keys appeared, and the primary constructor is used when both did. Otherwise a cached
 * reflected default-argument constructor supplies null for the absent one.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.ReferenceType

internal class QuotedMessageReference_ReferenceInReferenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuotedMessageReference.ReferenceInReference>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "body")

    private val typeAdapter: JsonAdapter<ReferenceType?> =
        moshi.adapter(ReferenceType::class.java, emptySet(), "type")

    /**
     * Decodes body with Moshi's Object adapter, so it arrives as generic maps, lists, strings,
     * doubles, booleans or null rather than as a typed object.
     */
    private val bodyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "body")

    @Volatile
    private var constructorRef: Constructor<QuotedMessageReference.ReferenceInReference>? = null

    override fun fromJson(reader: JsonReader): QuotedMessageReference.ReferenceInReference {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var type: ReferenceType? = null
        var body: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    body = bodyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 cleared, meaning both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return QuotedMessageReference.ReferenceInReference(
                type = type,
                body = body
            )
        } else {
            val localConstructor = constructorRef ?:
                    QuotedMessageReference.ReferenceInReference::class.java.getDeclaredConstructor(
                        ReferenceType::class.java, Any::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // With "body" absent, mask0 is 0xfffffffe; bit 1 stays set, so the constructor
            // defaults body to null and ignores the passed value.
            return localConstructor.newInstance(type, body, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuotedMessageReference.ReferenceInReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuotedMessageReference.ReferenceInReference)"
}
