/*
 * Declares one boolean test that implementors answer through isSatisfied.
 */
package unnamed;

public interface ConditionCheck {
    boolean isSatisfied();
}
