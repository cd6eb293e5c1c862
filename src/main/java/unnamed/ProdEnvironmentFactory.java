/*
 * Builds an EnvironmentImpl for the environment named prod, falling back to Production when that
 * lookup returns null.
 */
package unnamed;

public final class ProdEnvironmentFactory {

    public static EnvironmentImpl create() {
        TestEnvironment result = TestEnvironment.Companion.fromIdentifier("prod");

        if (result == null) {
            result = TestEnvironment.Production;
        }

        return new EnvironmentImpl(result);
    }
}
