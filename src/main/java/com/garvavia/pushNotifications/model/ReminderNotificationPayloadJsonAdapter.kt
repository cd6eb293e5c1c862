/*
 * Converts ReminderNotificationPayload to and from a five-key JSON object, with one String adapter
 * shared by the three text fields and one boxed Long adapter shared by both ids. Reading fills
 * locals plus a bit mask of the keys seen. The mask then picks either the plain constructor, when
 * all five keys appeared, or a cached reflective call to the defaults-aware constructor, which
 * substitutes declared defaults for the rest. Writing emits every key in a fixed order.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReminderNotificationPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReminderNotificationPayload>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subTitle", "blueprintId", "taskId", "messageTitle")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "blueprintId")

  @Volatile
  private var constructorCache: Constructor<ReminderNotificationPayload>? = null

  override fun fromJson(reader: JsonReader): ReminderNotificationPayload {
    var title: String? = null
    var subTitle: String? = null
    var blueprintId: Long? = null
    var taskId: Long? = null
    var messageTitle: String? = null
    // Bit i is cleared when option i is read: title 0, subTitle 1, blueprintId 2, taskId 3,
    // messageTitle 4.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          subTitle = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          blueprintId = longAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          taskId = longAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every bit cleared gives 0xffffffe0. Example: if only title and taskId are present, bits 0
    // and 3 are cleared, giving 0xfffffff6. Parsing then falls through to the reflective path, and
    // the other three fields keep their null defaults.
    if (mask == 0xffffffe0.toInt()) {
      return ReminderNotificationPayload(
          title = title,
          subTitle = subTitle,
          blueprintId = blueprintId,
          taskId = taskId,
          messageTitle = messageTitle
      )
    }
    // The cache is volatile, so a constructor looked up on one thread is seen by others; a race
    // between threads only repeats the lookup.
    val localConstructor: Constructor<ReminderNotificationPayload>? = constructorCache
    val constructor = localConstructor ?:
        ReminderNotificationPayload::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorCache = it }
    // The trailing mask tells the synthetic constructor which parameters to replace with defaults,
    // and the null fills its marker parameter.
    return constructor.newInstance(
        title,
        subTitle,
        blueprintId,
        taskId,
        messageTitle,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReminderNotificationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("blueprintId")
    longAdapter.toJson(writer, value_.blueprintId)
    writer.name("taskId")
    longAdapter.toJson(writer, value_.taskId)
    writer.name("messageTitle")
    stringAdapter.toJson(writer, value_.messageTitle)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReminderNotificationPayload").append(')') }
}
