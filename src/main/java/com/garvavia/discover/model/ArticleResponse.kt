/*
 * Holds one article as Moshi reads it from JSON. id, title, banner_url and view_url must be
 * present and non-null; the other fields default to null, and the @Json names map snake_case keys
 * to the properties.
 */
package com.garvavia.discover.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponse(

    val id: String,

    val state: String? = null,

    @Json(name = "created_at")
    val createdAt: String? = null,

    @Json(name = "published_at")
    val publishedAt: String? = null,

    @Json(name = "archived_at")
    val archivedAt: String? = null,

    val title: String,

    @Json(name = "banner_url")
    val bannerUrl: String,

    val locale: String? = null,

    @Json(name = "content_entry_id")
    val contentEntryId: String? = null,

    @Json(name = "view_url")
    val viewUrl: String
)
