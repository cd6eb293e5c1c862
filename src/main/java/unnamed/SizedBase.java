/*
 * Abstract database base that only forwards its version to BaseRoomDatabase.
 */
package unnamed;

public abstract class SizedBase extends BaseRoomDatabase {
	public SizedBase(int version) {
		super(version);
	}
}
