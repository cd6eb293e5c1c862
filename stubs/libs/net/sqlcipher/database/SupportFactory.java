/*
 * Stand-in for net.zetetic:android-database-sqlcipher 4.5.4 (net.sqlcipher.database.SupportFactory).
 * SQLCipher's native library does not load on the JVM, so this factory hands every database on to
 * the framework SQLite (androidx.sqlite FrameworkSQLiteOpenHelperFactory). It keeps the passphrase,
 * the hook and the clearPassphrase flag as given, but it CAN'T ENCRYPT: the files it opens are
 * plain SQLite files.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final SQLiteDatabaseHook hook;
    private final boolean clearPassphrase;

    public SupportFactory(byte[] passphrase, SQLiteDatabaseHook hook, boolean clearPassphrase) {
        this.passphrase = passphrase;
        this.hook = hook;
        this.clearPassphrase = clearPassphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
