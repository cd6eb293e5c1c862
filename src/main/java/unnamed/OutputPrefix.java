/*
 * Key parameters type that carries three named prefix-type constants, TINK, CRUNCHY and NO_PREFIX.
 */
package unnamed;

public final class OutputPrefix extends KeyParameters {

    /**
     * PrefixType does not override equals, so its constants compare by reference, and toString
     * gives back the name each was built with.
     */
    public static final class PrefixType {
        public static final PrefixType TINK = new PrefixType("TINK");
        public static final PrefixType CRUNCHY = new PrefixType("CRUNCHY");
        public static final PrefixType NO_PREFIX = new PrefixType("NO_PREFIX");
        public final String name;

        public PrefixType(String str) {
            this.name = str;
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    protected OutputPrefix() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OutputPrefix) {
            OutputPrefix other = (OutputPrefix) obj;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
