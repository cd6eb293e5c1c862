/*
 * A Moshi adapter for OnboardingFlowModel. fromJson reads the object key by key and decodes each
 * of the four question lists with the same list adapter. It fails if any list is null or absent,
 * and it skips unknown keys. toJson writes the four lists in a fixed order, regardless of the
 * order they were read in.
 */
package com.garvavia.onboarding.model

import com.garvavia.model.view.OnboardingQuestion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnboardingFlowModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingFlowModel>() {
  /**
   * The order of these names sets the indices 0 to 3 that fromJson switches on, so reordering them
   * without changing the branches would store a list in the wrong property.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("introFlow", "barriersToChange", "logYourWeight", "otherReasons")

  /**
   * All four properties share the type List<OnboardingQuestion>, so one adapter serves them all;
   * the "introFlow" string only labels it.
   */
  private val listAdapter: JsonAdapter<List<OnboardingQuestion>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, OnboardingQuestion::class.java),
      emptySet(), "introFlow")

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(OnboardingFlowModel)") }

  override fun fromJson(reader: JsonReader): OnboardingFlowModel {
    reader.beginObject()

    var introFlow: List<OnboardingQuestion>? = null
    var barriersToChange: List<OnboardingQuestion>? = null
    var logYourWeight: List<OnboardingQuestion>? = null
    var otherReasons: List<OnboardingQuestion>? = null

    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier list, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> introFlow = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("introFlow",
            "introFlow", reader)
        1 -> barriersToChange = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barriersToChange",
            "barriersToChange", reader)
        2 -> logYourWeight = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logYourWeight",
            "logYourWeight", reader)
        3 -> otherReasons = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherReasons",
            "otherReasons", reader)
        -1 -> {
          // Unknown keys are consumed together with their values, so nested objects under them do
          // not break the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // A key that is missing throws missingProperty with the name of the first absent list, checked
    // in declaration order.
    return OnboardingFlowModel(
      introFlow = introFlow ?: throw Util.missingProperty("introFlow", "introFlow", reader),
      barriersToChange = barriersToChange ?: throw Util.missingProperty("barriersToChange",
          "barriersToChange", reader),
      logYourWeight = logYourWeight ?: throw Util.missingProperty("logYourWeight", "logYourWeight",
          reader),
      otherReasons = otherReasons ?: throw Util.missingProperty("otherReasons", "otherReasons",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OnboardingFlowModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in declaration order, whatever order they arrived in.
    writer.beginObject()
    writer.name("introFlow")
    listAdapter.toJson(writer, value.introFlow)
    writer.name("barriersToChange")
    listAdapter.toJson(writer, value.barriersToChange)
    writer.name("logYourWeight")
    listAdapter.toJson(writer, value.logYourWeight)
    writer.name("otherReasons")
    listAdapter.toJson(writer, value.otherReasons)
    writer.endObject()
  }
}
