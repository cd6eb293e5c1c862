/*
 * Lets Retrofit return Optional<T> from a service method. For an Optional type, the factory asks
 * Retrofit for the converter of T and wraps it in OptionalConverter. That converter turns the
 * delegate's result into an Optional.
 */
package unnamed;

import android.annotation.TargetApi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Optional needs Android API 24, hence the target API annotation.
 */
@TargetApi(24)
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {

    @IgnoreJRERequirement
    public static final class OptionalConverter<T> implements Converter {
        public final Converter<ResponseBody, T> delegate;

        public OptionalConverter(Converter<ResponseBody, T> converter) {
            delegate = converter;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            ResponseBody responseBody = (ResponseBody) obj;
            // A null result from the delegate becomes Optional.empty() instead of null.
            return Optional.ofNullable(delegate.convert(responseBody));
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next factory.
        if (getRawType(type) != Optional.class) {
            return null;
        }
        // getParameterUpperBound(0, ...) extracts T from Optional<T>; for example, Optional<User>
        // leads to the converter for User.
        return new OptionalConverter<>(retrofit.responseBodyConverter(getParameterUpperBound(0, (ParameterizedType) type), annotationArr));
    }
}
