/*
 * Reads SeriesResponse with Moshi. Unknown keys such as "extra" are skipped, even when they hold
 * nested arrays. A sub-type given only its googleFitId gets 0 and an empty map for its other
 * fields. Required data fails loudly with JsonDataException: a missing subTypes, a sub-type
 * without googleFitId, or a null series id.
 */
package com.garvavia.series.model.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SeriesResponseJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(SeriesResponse::class.java)

    @Test
    fun readsSeriesWithDefaultsOfSubTypesAndSkipsUnknownKeys() {
        val series = adapter.fromJson(
            """{"id":7,"names":{"de":"Gewicht"},"preferredUnits":["kg"],"extra":{"a":[1]},
               "subTypes":[{"googleFitId":"com.google.weight"}]}"""
        )!!

        assertEquals(SeriesResponse(7, mapOf("de" to "Gewicht"), listOf("kg"),
            listOf(SubTypesResponse(0, "com.google.weight", emptyMap()))), series)
    }

    @Test
    fun rejectsMissingOrNullRequiredFields() {
        val missing = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":7,"names":{},"preferredUnits":[]}""")
        }
        // The exception's message is the assertion message, so a failure shows which field was
        // reported instead of subTypes.
        assertTrue(missing.message, missing.message!!.contains("subTypes"))
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":7,"names":{},"preferredUnits":[],"subTypes":[{"id":1}]}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":null,"names":{},"preferredUnits":[],"subTypes":[]}""")
        }
    }
}
