/*
 * Lists the four output format codes accepted for single capture, in a fixed-size list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class SupportedFormats {
    public static final List<Integer> SINGLE_CAPTURE_SUPPORTED_OUTPUT_FORMATS = Arrays.asList(1, 2, 3, 7);
}
