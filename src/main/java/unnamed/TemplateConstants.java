package unnamed;

import java.util.regex.Pattern;

/**
 * The pattern reluctantly matches ${...}, so "${a}${b}" yields two matches.
 */
public final class TemplateConstants {
    public static final int UNSET_ID;

    static {
        UNSET_ID = 0;
        // The compiled pattern is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
