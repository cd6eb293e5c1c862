/*
 * Parameter annotation kept at runtime so it can be read by reflection. It holds a required string
 * and a boolean option that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface HeaderParam {

    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
