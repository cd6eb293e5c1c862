/*
 * Three optional strings, each null when absent from JSON.
 */
package com.garvavia.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProblemResponse(
    val type: String? = null,
    val title: String? = null,
    val detail: String? = null,
)
