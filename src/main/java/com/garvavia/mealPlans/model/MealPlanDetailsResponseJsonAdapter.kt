/*
 * Converts MealPlanDetailsResponse to and from JSON with Moshi. Each key is matched by its
 * position in a fixed name list, and each value goes to a child adapter taken from the Moshi
 * instance at construction. fromJson gathers values into locals, fails when any of the four
 * required fields is null or missing, and records in a bit mask which optional lists appeared. If
 * both lists appeared it calls the constructor directly; otherwise it calls the cached reflective
 * defaults constructor. toJson writes every property under its JSON name.
 */
package com.garvavia.mealPlans.model

import com.garvavia.recipe.model.response.RecipeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MealPlanDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MealPlanDetailsResponse>() {
  /**
   * selectName returns the index of the matched name in this list, or -1 if there is no match, so
   * this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "duration_days", "banner_url", "meal_plan_items", "recipes")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val mealPlanItemsAdapter: JsonAdapter<List<MealPlanItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MealPlanItem::class.java),
      emptySet(), "mealPlanItems")

  private val recipesAdapter: JsonAdapter<List<RecipeResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeResponse::class.java),
      emptySet(), "recipes")

  /**
   * Keeps the reflective defaults constructor once it has been looked up, so later parses reuse
   * it; volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MealPlanDetailsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MealPlanDetailsResponse)"

  override fun fromJson(reader: JsonReader): MealPlanDetailsResponse {
    var id: Long? = null
    var title: String? = null
    var durationDays: String? = null
    var bannerUrl: String? = null
    var mealPlanItems: List<MealPlanItem>? = null
    var recipes: List<RecipeResponse>? = null
    // All bits start set. Bits 4 and 5 are cleared when meal_plan_items and recipes are read,
    // matching those parameters' positions, and each bit still set tells the defaults constructor
    // to use the declared default.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null for a required field fails at once, while a missing key fails only after the
        // object ends; a repeated key keeps its last value.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)

        1 -> title = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)

        2 -> durationDays = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("durationDays", "duration_days", reader)

        3 -> bannerUrl = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bannerUrl", "banner_url", reader)

        4 -> {
          mealPlanItems = this.mealPlanItemsAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null is passed through
          // rather than replaced by the default.
          `mask0` = `mask0` and 0x00000010.inv()
        }

        5 -> {
          recipes = this.recipesAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is all bits with 4 and 5 cleared, meaning both lists appeared. With only recipes
    // present the mask is 0xffffffdf, so the reflective branch runs and mealPlanItems takes its
    // default.
    if (`mask0` == 0xffffffcf.toInt()) {
      // Non-transient constructor arguments
      return MealPlanDetailsResponse(id = id ?: throw
          Util.missingProperty("id", "id", reader), title = title ?: throw
          Util.missingProperty("title", "title", reader), durationDays = durationDays ?: throw
          Util.missingProperty("durationDays", "duration_days", reader), bannerUrl = bannerUrl ?:
          throw Util.missingProperty("bannerUrl", "banner_url", reader),
          mealPlanItems = mealPlanItems, recipes = recipes)
    } else {
      // Reflective constructor call for all arguments
      val localConstructor: Constructor<MealPlanDetailsResponse> = this.constructorRef ?:
          MealPlanDetailsResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          durationDays ?: throw Util.missingProperty("durationDays", "duration_days", reader),
          bannerUrl ?: throw Util.missingProperty("bannerUrl", "banner_url", reader),
          mealPlanItems,
          recipes,
          `mask0`,
          null
      )
    }
  }

  /**
   * Every property is written. For a null list, JsonWriter drops the name unless serializeNulls is
   * enabled.
   */
  override fun toJson(writer: JsonWriter, value_: MealPlanDetailsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("duration_days")
    this.stringAdapter.toJson(writer, value_.durationDays)
    writer.name("banner_url")
    this.stringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("meal_plan_items")
    this.mealPlanItemsAdapter.toJson(writer, value_.mealPlanItems)
    writer.name("recipes")
    this.recipesAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
