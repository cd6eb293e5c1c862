/*
 * Holds nutrient amounts parsed from JSON (carbs, fats, proteins, fibres and sugars), each an
 * optional whole number that may be absent or null.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealAiAnalysisResponse(

    @Json(name = "carbs")
    val carbs: Int?,

    @Json(name = "fats")
    val fats: Int?,

    @Json(name = "proteins")
    val proteins: Int?,

    @Json(name = "fibres")
    val fibres: Int?,

    @Json(name = "sugars")
    val sugars: Int?
)
