/*
 * Turns an org.json array or object into a Kotlin list, with null input giving an empty list.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

fun <T> JSONArray?.parseList(itemParser: (JSONObject) -> T?): List<T> =
        if (this == null) {
            emptyList()
        } else {
            // A parser result of null drops that item, so [a, b, c] with b rejected yields two
            // items; an element that is not an object makes getJSONObject throw.
            List(length()) {
                itemParser(this.getJSONObject(it))
            }.filterNotNull()
        }


fun JSONObject?.parseMap(): List<Any?> =
        if (this == null) {
            emptyList()
        } else {
            val map = mutableListOf<Any?>()

            // Every value must itself be an object; the output follows keys() iteration order.
            keys().forEach {
                val value = getJSONObject(it)
                map.add(JsonEntryParser(value, it))
            }

            map
        }
