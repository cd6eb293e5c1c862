/*
 * Enumerates the section types of a file, each tied to a numeric value from 0 to 4.
 */
package unnamed;

public enum FileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    FileSectionType(long value) {
        this.mValue = value;
    }

    /**
     * Scans all constants in order and returns the first one whose value matches. Any other
     * number, such as 5 or -1, throws IllegalArgumentException.
     */
    public static FileSectionType fromValue(long value) {
        for (FileSectionType fileSectionType : values()) {
            if (fileSectionType.getValue() == value) {
                return fileSectionType;
            }
        }
        throw new IllegalArgumentException(ResourceAdapters.format(value, "Unsupported FileSection Type "));
    }

    public long getValue() {
        return this.mValue;
    }
}
