/*
 * A Room migration whose migrate runs with the open database when upgrading between the given
 * versions. Its two UPDATE statements run in order and touch only rows where the column is NULL,
 * so running them again changes nothing.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

/**
 * Replaces null `required_network_type` and `content_uri_triggers` values in `workspec`.
 */
class WorkSpecMigration12To13(
  startVersion: Int,
  endVersion: Int
) : Migration(startVersion, endVersion)  {
  public override fun migrate(db: SupportSQLiteDatabase) {
    // Rows that already hold a required_network_type keep it.
    db.execSQL(sql = "UPDATE workspec SET " +
        "required_network_type = " + 0 + " " +
        "WHERE required_network_type IS NULL " + ""
    )
    // content_uri_triggers is handled separately from the network type, with its own NULL check.
    db.execSQL(sql = "UPDATE workspec SET " +
        "content_uri_triggers = x''" + " " +
        "WHERE content_uri_triggers is NULL"
    )
  }

  companion object {
    /**
     * A shared instance for 12 to 13, ready to add to Room's migration list.
     */
    val MIGRATION_12_13 = WorkSpecMigration12To13(12, 13)
  }
}
