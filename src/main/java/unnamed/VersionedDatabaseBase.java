/*
 * Abstract database base that passes 18 to BaseRoomDatabase and declares accessors for a Cache and
 * a Store.
 */
package unnamed;

public abstract class VersionedDatabaseBase extends BaseRoomDatabase {
    public VersionedDatabaseBase() {
        super(18);
    }

    public abstract Cache getCache();

    public abstract Store getStore();
}
