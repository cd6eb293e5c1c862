/*
 * Wraps a list of articles together with a nullable next value.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesResponse(
    val next: String?,
    val items: List<ArticleResponse>
)
