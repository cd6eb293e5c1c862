package unnamed;

/**
 * Declares nothing itself; it is only an abstract subtype of aJ2.
 */
public abstract class AbstractResultBase extends aJ2 {
}
