/*
 * Builds request and response body converters from a Moshi instance. Each one uses a JsonAdapter
 * that Moshi supplies for the target type and its JSON qualifier annotations.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoshiConverterFactory extends BodyConverter.Factory {
    public final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    // Collects the annotations that are themselves marked as JSON qualifiers.
    public static Set<? extends Annotation> qualifiersOf(Annotation[] annotationArr) {
        // The set is created only when a qualifier is found, so an array with none returns the
        // shared empty set.
        Set<Annotation> linkedHashSet = null;
        for (Annotation annotation : annotationArr) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (linkedHashSet == null) {
                    linkedHashSet = new LinkedHashSet<>();
                }
                linkedHashSet.add(annotation);
            }
        }
        // Order follows the annotation array, and callers get a read-only view. For [@Q, @Other]
        // where only Q is a qualifier, the result is {@Q}.
        return linkedHashSet != null ? Collections.unmodifiableSet(linkedHashSet) : Collections.emptySet();
    }

    @Override
    public final BodyConverter fromJsonConverter(Type type, Annotation[] annotationArr) {
        JsonAdapter adapter = this.moshi.adapter(type, qualifiersOf(annotationArr));
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final BodyConverter<HttpResponseBody, ?> toJsonConverter(Type type, Annotation[] annotationArr, ConverterContext converterContext) {
        JsonAdapter adapter = this.moshi.adapter(type, qualifiersOf(annotationArr));
        return new JsonResponseBodyConverter<>(adapter);
    }
}
