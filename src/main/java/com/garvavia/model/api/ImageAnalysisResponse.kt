/*
 * A wrapper holding one required ImageAnalysis under the snake_case JSON key "image_analysis".
 */
package com.garvavia.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageAnalysisResponse(@Json(name = "image_analysis") val imageAnalysis: ImageAnalysis)
