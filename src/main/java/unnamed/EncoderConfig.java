/*
 * Holds one PrimaryEncoder and one SecondaryEncoder, both created when the class loads.
 */
package unnamed;

public final class EncoderConfig {
    public static final PrimaryEncoder primaryEncoder = new PrimaryEncoder();
    public static final SecondaryEncoder secondaryEncoder = new SecondaryEncoder();
}
