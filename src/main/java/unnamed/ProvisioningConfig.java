/*
 * Defines a message class with a provisioning type and a list of ProvisioningItem entries, built
 * on the YU2 base. Its j method answers numbered requests from that base, returning a new
 * instance, a builder, a schema object, the shared default instance, a lazily created parser or
 * the byte 1. The nested ProvisioningType enum maps the numbers 1 and 2 to its constants and back.
 */
package unnamed;

public final class ProvisioningConfig extends YU2<ProvisioningConfig, ProvisioningConfig.Builder> implements dW2 {
    private static final ProvisioningConfig DEFAULT_INSTANCE;
    private static volatile sW2<ProvisioningConfig> PARSER;
    private int bitField0_;
    /**
     * 1 is the number of RADS, the first ProvisioningType constant.
     */
    private int provisioningType_ = 1;
    private kV2<ProvisioningItem> items_ = (kV2<ProvisioningItem>) (kV2) LW2.r;

    static {
        // Creates the single default instance during class initialisation and passes it to YU2.n.
        YU2.n(ProvisioningConfig.class, DEFAULT_INSTANCE = new ProvisioningConfig());
    }

    public static ProvisioningConfig getDefaultInstance() {
        return ProvisioningConfig.DEFAULT_INSTANCE;
    }

    @Override
    public final Object j(final int method) {
        // The request number is translated through ProvisioningSwitchMap.ordinals at method - 1,
        // so cases follow that table, not the raw number; an unmapped ordinal reaches throw null,
        // which raises a NullPointerException.
        switch (ProvisioningSwitchMap.ordinals[method - 1]) {
            case 1: {
                return new ProvisioningConfig();
            }
            case 2: {
                return new Builder(getDefaultInstance());
            }
            case 3: {
                final Object[] objects = new Object[] { "", "", ProvisioningConfig.ProvisioningType.internalGetVerifier(), "", ProvisioningItem.class };
                return new JW2(ProvisioningConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return ProvisioningConfig.DEFAULT_INSTANCE;
            }
            case 5: {
                sW2<ProvisioningConfig> parser;
                // Double-checked creation: the volatile field makes the published parser visible
                // to other threads and the second read under the class lock stops two parsers
                // being made.
                if ((parser = ProvisioningConfig.PARSER) == null) {
                    synchronized (ProvisioningConfig.class) {
                        parser = ProvisioningConfig.PARSER;
                        if (parser == null) {
                            parser = new YU2.c<>();
                            ProvisioningConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }

    public static final class Builder extends YU2.a<ProvisioningConfig, Builder> implements dW2 {
        public Builder(final YU2 message) {
            super(message);
        }
    }

    public enum ProvisioningType implements dV2
    {
        RADS(1), 
        PROVISIONING(2);
        
        private final int number;

        private ProvisioningType(final int number) {
            this.number = number;
        }

        public static iV2 internalGetVerifier() {
            return ProvisioningTypeVerifier.INSTANCE;
        }

        @Override // java.lang.Object
        public final String toString() {
            // Produces text such as <unnamed.ProvisioningConfig$ProvisioningType@hex number=2
            // name=PROVISIONING>, with the identity hash in hexadecimal.
            final int identityHashCode = System.identityHashCode(this);
            final String hexString = Integer.toHexString(identityHashCode);
            final String name = ProvisioningType.class.getName();
            final int value = this.number;
            final String constantName = this.name();
            final StringBuilder sb = new StringBuilder();
            sb.append("<");
            sb.append(name);
            sb.append("@");
            sb.append(hexString);
            sb.append(" number=");
            sb.append(value);
            sb.append(" name=");
            sb.append(constantName);
            sb.append(">");
            return sb.toString();
        }

        public final int zza() {
            return this.number;
        }

        /**
         * Returns null for any number other than 1 or 2.
         */
        public static ProvisioningType forNumber(final int value) {
            if (value == 1) {
                return RADS;
            }
            if (value != 2) {
                return null;
            }
            return PROVISIONING;
        }
    }
}
