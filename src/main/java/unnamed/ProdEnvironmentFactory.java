package unnamed;

public final class ProdEnvironmentFactory implements Provider3 {

    public static EnvironmentImpl create() {
        TestEnvironment result = TestEnvironment.Lookup.fromIdentifier("prod");

        // Falls back to Production when "prod" matches no identifier.
        if (result == null) {
            result = TestEnvironment.Production;
        }

        return new EnvironmentImpl(result);
    }
}
