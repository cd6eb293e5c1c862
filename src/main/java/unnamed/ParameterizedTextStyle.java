/*
 * A BaseRoomDatabase subclass that passes its int argument to the base constructor.
 */
package unnamed;

public final class ParameterizedTextStyle extends BaseRoomDatabase {
    public ParameterizedTextStyle(int i) {
        super(i);
    }
}
