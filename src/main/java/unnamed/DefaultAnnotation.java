/*
 * Provides a shared runtime instance of the MarkerAnnotation type. It equals any MarkerAnnotation
 * and returns hash code 0, so equal instances hash alike. It prints as @ plus the type's name and
 * empty parentheses.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class DefaultAnnotation implements MarkerAnnotation {
    public static final DefaultAnnotation INSTANCE = new DefaultAnnotation();

    @Override
    public final Class<? extends Annotation> annotationType() {
        return MarkerAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MarkerAnnotation;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + MarkerAnnotation.class.getName() + "()";
    }
}
