/*
 * Holds two SQLite helpers. dropFtsSyncTriggers reads every trigger name from sqlite_master and
 * drops those starting with room_fts_content_sync_. query runs a Room query and, when asked, swaps
 * a windowed cursor that cannot hold all its rows for a fully filled in-memory MatrixCursor.
 */
package unnamed

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Drops the triggers that keep FTS content tables in sync. */
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    // The names are gathered into a list and the cursor is closed by use before any DROP runs, so
    // sqlite_master is not changed while it is still being read.
    val triggers = buildList<String> {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }
    for (trigger in triggers) {
        if (trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

/**
 * Runs the query; if [maybeCopy] is set and the cursor window cannot hold all rows,
 * the rows are copied into a [MatrixCursor] and the original cursor is closed.
 */
fun query(
    db: RoomDatabase,
    sqLiteQuery: SupportSQLiteQuery,
    maybeCopy: Boolean
): Cursor {
    val result = db.query(sqLiteQuery)
    if (maybeCopy && result is AbstractWindowedCursor) {
        // With no window yet, rowsInWindow is set to the full count, so the check below fails and
        // no copy is made.
        val rowsInWindow = if (result.hasWindow()) {
            result.window.numRows
        } else {
            result.count
        }
        // For example, a 1000-row result whose window holds 300 rows gives 300 < 1000, so every
        // row is copied.
        if (rowsInWindow < result.count) {
            return result.use {
                val rows = MatrixCursor(result.columnNames, result.count)
                while (result.moveToNext()) {
                    val values = arrayOfNulls<Any>(result.columnCount)
                    for (i in values.indices) {
                        // Each column keeps its SQLite storage type. Any other type code stops the
                        // copy with an exception, and use still closes the source cursor.
                        values[i] = when (result.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> result.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> result.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> result.getString(i)
                            Cursor.FIELD_TYPE_BLOB -> result.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    rows.addRow(values)
                }
                // The caller gets the MatrixCursor, and the source cursor is already closed by
                // use.
                rows
            }
        }
    }
    return result
}
