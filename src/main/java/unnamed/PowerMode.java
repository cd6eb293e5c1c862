/*
 * Two power modes: one for low power use and one for high speed.
 */
package unnamed;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED
}
