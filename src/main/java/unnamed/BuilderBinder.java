/*
 * Copies the source's value into the first builder, then validates the second builder.
 */
package unnamed;

public final class BuilderBinder {
    public static void applyToBuilder(Source source, Builder builder, Builder builder2) {
        builder.setValue(source.getValue());
        BuilderUtils.validate(builder2);
    }
}
