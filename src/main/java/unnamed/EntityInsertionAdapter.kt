/*
 * Inserts one entity per call: acquires the shared statement, lets the subclass bind the entity,
 * runs the insert, then releases the statement even on failure.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

abstract class EntityInsertionAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    open fun insert(entity: Any?) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }


    /**
     * Must fill every placeholder of the statement from the entity, since the statement object is
     * reused across inserts.
     */
    abstract fun bind(statement: SupportSQLiteStatement, entity: Any?)
}
