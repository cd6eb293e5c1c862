/*
 * Declares an abstract key/value pair of strings.
 */
package unnamed;

public abstract class LabeledValue2 {
    public abstract String getKey();

    public abstract String getValue();
}
