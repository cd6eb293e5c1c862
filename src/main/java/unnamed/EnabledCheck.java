/*
 * Single-method contract for asking an object whether it is currently enabled.
 */
package unnamed;

public interface EnabledCheck {
    boolean isEnabled();
}
