/*
 * Stand-in for net.zetetic:android-database-sqlcipher 4.5.4 (net.sqlcipher.database.SQLiteDatabaseHook):
 * only the type of SupportFactory's hook parameter; the app passes none, and the stand-in, which
 * can't encrypt, never keys a database, so it calls none of the hook's methods.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
}
