/*
 * Reads and writes DeviceProfile as a JSON object, using one Moshi delegate per field type built
 * from the given Moshi instance. fromJson matches keys against a fixed option list and fills local
 * variables. It also records in an int bit mask which defaulted fields were absent. When both
 * defaulted fields arrive it calls the primary constructor; otherwise it reflectively calls the
 * Kotlin synthetic defaults constructor, cached in a shared field. toJson writes all seven fields
 * in declaration order.
 */
package com.garvavia.storage.data.user.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceProfile>() {

    /**
     * Key order here fixes the index selectName returns, and those indices must match the when
     * branches below and the bit positions in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "fcmToken", "appIdAndroid", "appVersion", "languagesIso", "deviceId", "deviceOs",
            "deviceModel"
            )

    /**
     * Used only for fcmToken; the nullable type lets a JSON null pass through instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "fcmToken")

    /**
     * Reused for the five required string fields; fromJson turns a null it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "appIdAndroid")

    /**
     * Built for the parameterized type List<String>; fromJson rejects a JSON null list instead of
     * falling back to the default.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "languagesIso")

    /**
     * Null until the first fromJson that lacks a defaulted field. Volatile, so a stored lookup is
     * visible to other threads; racing first calls may each look it up and store it.
     */
    @Volatile private var constructorRef: Constructor<DeviceProfile>? = null

    override fun fromJson(reader: JsonReader): DeviceProfile {
        var fcmToken: String? = null
        var appIdAndroid: String? = null
        var appVersion: String? = null
        var languagesIso: List<String>? = null
        var deviceId: String? = null
        var deviceOs: String? = null
        var deviceModel: String? = null
        // Starts with all bits set. Clearing bit 0 (fcmToken) or bit 3 (languagesIso) marks the
        // field as read, and a bit left set tells the defaults constructor to use that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // An unknown key is skipped together with its whole value; a repeated known key
                  // overwrites, so the last one wins.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> {
                    fcmToken = nullableStringAdapter.fromJson(reader)
                    // An explicit null still counts as present and clears the bit, giving the same
                    // null the default would.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Required fields fail at once on a JSON null; a missing key is only detected
                    // after the loop.
                    appIdAndroid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appIdAndroid",
                            "appIdAndroid", reader)
                }
                2 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
                            "appVersion", reader)
                }
                3 -> {
                    languagesIso = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languagesIso", "languagesIso", reader)
                    mask0 = mask0 and 0x8.inv()
              }
                4 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                5 -> {
                    deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceOs",
                            "deviceOs", reader)
                }
                6 -> {
                    deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
                            "deviceModel", reader)
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 3 cleared is 0xfffffff6, which holds only when both defaulted keys
        // were read. If only fcmToken was read, mask0 is 0xfffffffe and bit 3 stays set. The else
        // branch then lets the constructor supply the empty list.
        if (mask0 == 0xfffffff6.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeviceProfile(
                fcmToken = fcmToken,
                appIdAndroid = appIdAndroid ?: throw Util.missingProperty("appIdAndroid",
                        "appIdAndroid", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
                        reader),
                languagesIso = languagesIso as List<String>,
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceOs = deviceOs ?: throw Util.missingProperty("deviceOs", "deviceOs", reader),
                deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel",
                        "deviceModel", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeviceProfile> = this.constructorRef ?:
                    DeviceProfile::class.java.getDeclaredConstructor(
                          String::class.java,
                          String::class.java,
                          String::class.java,
                          List::class.java,
                          String::class.java,
                          String::class.java,
                          String::class.java,
                          Int::class.javaPrimitiveType,
                          Util.DEFAULT_CONSTRUCTOR_MARKER
                          ).also {
                      this.constructorRef = it
                  }
            // Arguments follow the parameter types given to getDeclaredConstructor, then the mask
            // and a null marker. A null languagesIso here is only a placeholder, replaced by the
            // default because bit 3 is set.
            return localConstructor.newInstance(
                    fcmToken,
                    appIdAndroid ?: throw Util.missingProperty("appIdAndroid", "appIdAndroid",
                            reader),
                    appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                    languagesIso,
                    deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                    deviceOs ?: throw Util.missingProperty("deviceOs", "deviceOs", reader),
                    deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
                    mask0,
                    null
                    )
        }
    }

    /**
     * Writes every field, including fcmToken when it is null; whether that null appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcmToken")
        this.nullableStringAdapter.toJson(writer, value_.fcmToken)
        writer.name("appIdAndroid")
        this.stringAdapter.toJson(writer, value_.appIdAndroid)
        writer.name("appVersion")
        this.stringAdapter.toJson(writer, value_.appVersion)
        writer.name("languagesIso")
        this.listOfStringAdapter.toJson(writer, value_.languagesIso)
        writer.name("deviceId")
        this.stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceOs")
        this.stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("deviceModel")
        this.stringAdapter.toJson(writer, value_.deviceModel)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(DeviceProfile): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("DeviceProfile").append(')')
    }
}
