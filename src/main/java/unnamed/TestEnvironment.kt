/*
 * Maps short string identifiers to environments; fromIdentifier returns the first match, or null
 * for null or unknown input.
 */
package unnamed

enum class TestEnvironment(val identifier: String) {

    InternalTesting("it"),
    ProductionTesting("pta"),
    Production("prod");

    companion object {

        fun fromIdentifier(identifier: String?): TestEnvironment? {

            return values().firstOrNull { it.identifier == identifier }
        }
    }
}
