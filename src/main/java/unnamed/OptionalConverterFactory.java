package unnamed;

import android.annotation.TargetApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@TargetApi(24)
@IgnoreJRERequirement
public final class OptionalConverterFactory extends BodyConverter.Factory {

    @IgnoreJRERequirement
    public static final class OptionalConverter<T> implements BodyConverter {
        public final BodyConverter<ResponseBody, T> delegate;

        public OptionalConverter(BodyConverter<ResponseBody, T> converter) {
            delegate = converter;
        }

        @Override
        public final Object convert(Object obj) {
            ResponseBody responseBody = (ResponseBody) obj;
            return Optional.ofNullable(delegate.convert(responseBody));
        }
    }

    @Override
    public final BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, RetrofitClient retrofit) {
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }
        return new OptionalConverter<>(retrofit.responseBodyConverter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type), annotationArr));
    }
}
