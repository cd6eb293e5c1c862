/*
 * Checks the Moshi adapter for RecipesRequest in both directions. When reading, a missing limit
 * and type fall back to 10 and ALL, and an explicit null id equals a request built without one.
 * The snake-case keys fill cursor and the search parameter's term. When writing, the type goes
 * under the key "type".
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import unnamed.RecipesRequestType

class RecipesRequestJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(RecipesRequest::class.java)

    @Test
    fun omittedLimitAndTypeFallBackToTenAndAll() {
        assertEquals(
            RecipesRequest(id = "r1", limit = 10, requestType = RecipesRequestType.ALL),
            adapter.fromJson("""{"id":"r1"}"""),
        )
        assertEquals(
            RecipesRequest(limit = 5, requestType = RecipesRequestType.SHOWCASE, cursor = "c",
                searchParameter = SearchParameter(searchTerm = "soup")),
            adapter.fromJson(
                """{"id":null,"limit":5,"type":"SHOWCASE","cursor":"c","search_parameter":{"search_term":"soup"}}"""
            ),
        )
    }

    @Test
    fun writesTypeUnderItsWireNameAndRejectsAnExplicitNullType() {
        val json = adapter.toJson(RecipesRequest(requestType = RecipesRequestType.SHOWCASE))
        assertEquals(RecipesRequestType.SHOWCASE, adapter.fromJson(json)!!.requestType)
        assertEquals(true, json.contains("\"type\":\"SHOWCASE\""))
        // An absent type takes the default, but an explicit null is refused with
        // JsonDataException.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"type":null}""") }
    }
}
