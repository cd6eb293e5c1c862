/*
 * Room migration from schema 30 to 31 that adds a reaction table keyed by an auto-increment id.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    @JvmField
    val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The table has backend_id, local_id, reaction, added and user_id columns, each with a
            // default; IF NOT EXISTS keeps a rerun from failing.
            database.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backend_id` INTEGER NOT NULL DEFAULT -1, `local_id` TEXT NOT NULL DEFAULT '', `reaction` TEXT NOT NULL DEFAULT '', `added` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT -1)")
        }
    }
}
