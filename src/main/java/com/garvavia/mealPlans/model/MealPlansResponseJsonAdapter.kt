/*
 * Converts MealPlansResponse to and from JSON with Moshi. fromJson accepts null or missing values
 * for both fields and records in a bit mask which keys appeared. If both appeared it calls the
 * constructor directly; otherwise the cached reflective defaults constructor fills in the missing
 * ones. toJson writes both fields under their JSON names.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MealPlansResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MealPlansResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "meal_plans")

  /**
   * Typed String? so that a JSON null for next is kept rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  private val mealPlansAdapter: JsonAdapter<List<MealPlanResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MealPlanResponse::class.java),
      emptySet(), "mealPlans")

  @Volatile
  private var constructorRef: Constructor<MealPlansResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MealPlansResponse)"

  override fun fromJson(reader: JsonReader): MealPlansResponse {
    var next: String? = null
    var mealPlans: List<MealPlanResponse>? = null
    // Bit 0 stands for next and bit 1 for mealPlans, following parameter order; a bit still set
    // means that parameter's default is used.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          next = this.stringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x00000001.inv()
        }

        1 -> {
          mealPlans = this.mealPlansAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys appeared. With only next present the mask is 0xfffffffe, so the
    // reflective path runs with bit 1 set and mealPlans gets its default.
    if (`mask0` == 0xfffffffc.toInt()) {
      // Non-transient constructor arguments
      return MealPlansResponse(
          next = next,
          mealPlans = mealPlans
      )
    } else {
      // Reflective constructor call for all arguments
      val localConstructor: Constructor<MealPlansResponse> = this.constructorRef ?:
          MealPlansResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter of the defaults constructor.
      return localConstructor.newInstance(
          next,
          mealPlans,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MealPlansResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    this.stringAdapter.toJson(writer, value_.next)
    writer.name("meal_plans")
    this.mealPlansAdapter.toJson(writer, value_.mealPlans)
    writer.endObject()
  }
}
