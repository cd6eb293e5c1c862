/*
 * Declares an adapter over retrofit2 Call objects, with a nested abstract Factory that builds one
 * from a Type and annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.Call;

public interface CallAdapter<R,T> {
    abstract class Factory {
        public abstract CallAdapter a(Type type, Annotation[] annotations);
    }

    Type a();

    Object b(Call call);
}
