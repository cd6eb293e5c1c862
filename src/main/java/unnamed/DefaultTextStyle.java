/*
 * A BaseRoomDatabase subclass whose protected constructor always passes 0 to the base.
 */
package unnamed;

public final class DefaultTextStyle extends BaseRoomDatabase {
    protected DefaultTextStyle() {
        super(0);
    }
}
