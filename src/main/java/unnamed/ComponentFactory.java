/*
 * Builds Component registrations for LabeledValue2, either from a fixed name and value or from a
 * name plus a provider that derives a string from a Context.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory {

    public interface ContextNameProvider<T> {
        String provideName(Context context);
    }

    public static Component<?> createStaticComponent(String name, String value) {
        SimpleLabeledValue labeledValue = new SimpleLabeledValue(name, value);
        Component.Builder builder = Component.builder(LabeledValue2.class);
        builder.type = 1;
        builder.factory = new StaticComponentCreator(0, labeledValue);
        return builder.build();
    }

    public static Component<?> createContextComponent(String name, ContextNameProvider<Context> nameProvider) {
        Component.Builder builder = Component.builder(LabeledValue2.class);
        builder.type = 1;
        // Unlike the static variant, this registration lists Context as a required dependency; the
        // name and provider go to SurfaceProvider2 as its factory.
        builder.add(Dependency.required(Context.class));
        builder.factory = new SurfaceProvider2(name, nameProvider);
        return builder.build();
    }


}
