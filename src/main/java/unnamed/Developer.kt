/*
 * Holds a developer's name and organisation URL, and either may be null.
 */
package unnamed

data class Developer(val name: String?, val organisationUrl: String?)
