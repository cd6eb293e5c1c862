/*
 * One function object whose index picks among three behaviors. Case 0 reads an element of a
 * captured list by position and returns null. Case 1 builds a Library from a JSON object, using a
 * captured map from license id to license. Any other index resolves 56 through a captured
 * DimensionResolver.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Shared lambda body: [index] picks the case and [captured] holds the value it closes over.
 */
class LibraryInfoParser(
    @JvmField val index: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // Case 0 casts value to Number and captured to a list; an out-of-range position
                // throws, and the element it reads is discarded.
                val position = (value as Number).toInt()
                (captured as List<*>)[position]
                null
            }
            1 -> {
                val jo = value as JSONObject
                // Ids missing from the map give null, which filterNotNull drops; the hash set then
                // removes duplicate licenses.
                val licenses = jo.optJSONArray("licenses").let { jsonArr ->
                    // Looks up each listed license id; an absent array gives an empty list.
                    if (jsonArr == null) {
                        emptyList()
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val knownLicenses = captured as LinkedHashMap<String, License?>
                        List(jsonArr.length()) { position ->
                            val key = jsonArr.getString(position)
                            knownLicenses[key]
                        }
                    }
                }.filterNotNull()
                    .toHashSet()

                val developers = forEachObject(jo.optJSONArray("developers"), DeveloperParser.instance)

                // organization and scm are null when their objects are absent; inside
                // organization, name is required because getString throws when it is missing,
                // while url falls back through optString.
                val organization = jo.optJSONObject("organization")?.let { organizationInfo ->
                    Organization(
                        name = organizationInfo.getString("name"),
                        url = organizationInfo.optString("url")
                    )
                }

                val scm = jo.optJSONObject("scm")?.let { scmInfo ->
                    Scm(
                        connection = scmInfo.optString("connection"),
                        developerConnection = scmInfo.optString("developerConnection"),
                        url = scmInfo.optString("url"),
                    )
                }

                // Turning the parsed entries into a set collapses equal funding entries.
                val funding = forEachObject(jo.optJSONArray("funding"), FundingParser.instance).toSet()

                // uniqueId and name are required and throw when absent, while the other strings
                // fall back through optString.
                val uniqueId = jo.getString("uniqueId")

                val artifactVersion = jo.optString("artifactVersion")

                val name = jo.getString("name")

                val description = jo.optString("description")

                val website = jo.optString("website")

                val scmTag = jo.optString("tag")

                // The arguments are positional, so their order must match the Library constructor.
                Library(
                    uniqueId,
                    artifactVersion,
                    name,
                    description,
                    website,
                    developers,
                    organization,
                    scm,
                    licenses,
                    funding,
                    scmTag
                )
            }
            else -> {
                (value as Number).toFloat()
                (captured as DimensionResolver).resolve(56)
            }
        }
    }
}
