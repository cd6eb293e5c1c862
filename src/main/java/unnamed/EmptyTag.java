/*
 * Stateless BaseTag with a shared INSTANCE. Every EmptyTag equals every other one, and all share
 * the class-based hash code.
 */
package unnamed;

public final class EmptyTag extends BaseTag {
    public static final EmptyTag INSTANCE = new EmptyTag();

    @Deprecated
    public EmptyTag() {
    }


    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyTag;
    }

    @Override
    public final int hashCode()
    {
        return EmptyTag.class.hashCode();
    }
}
