/*
 * Reads and writes a FunctionalityStorageModel as a JSON object with a required string name and an
 * optional map of string settings, skipping any unknown keys. fromJson collects both values in one
 * pass and builds the model only after the object closes, and toJson writes the two keys in a
 * fixed order.
 */
package com.garvavia.featuresConfiguration.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.StringBuilderUtil
import unnamed.EmptyAnnotationSet

public class FeaturesConfigurationStorageModel_FunctionalityStorageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeaturesConfigurationStorageModel.FunctionalityStorageModel>() {
  public val options: JsonReader.Options = JsonReader.Options.of("name", "settings")

  public val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptyAnnotationSet.INSTANCE, "name")

  public val settingsAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), EmptyAnnotationSet.INSTANCE, "settings")

  public override fun fromJson(reader: JsonReader):
      FeaturesConfigurationStorageModel.FunctionalityStorageModel {
    var name: String? = null
    var settings: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The unmatched name is still pending, so skipping it and then its value keeps the
          // reader on the next key.
          reader.skipName()
          reader.skipValue()
        }

        // An explicit null name fails here with unexpectedNull; a name that never appears fails
        // after the loop with missingProperty.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // Stays null when the key is absent or its value is null.
        1 -> settings = settingsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return FeaturesConfigurationStorageModel.FunctionalityStorageModel(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      settings = settings
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: FeaturesConfigurationStorageModel.FunctionalityStorageModel?): Unit {
    // A null model is rejected rather than written; wrap the adapter with nullSafe for nullable
    // output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }

  public override fun toString(): String =
      StringBuilderUtil.build(81, "GeneratedJsonAdapter(FeaturesConfigurationStorageModel.FunctionalityStorageModel)",
          "toString(...)")
}
