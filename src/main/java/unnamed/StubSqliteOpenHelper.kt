/*
 * An open helper that opens nothing. Each SupportSQLiteOpenHelper method throws
 * NullPointerException, close included, and getDelegate returns null, so any attempt to reach a
 * database or its name through this helper fails at once.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class StubSqliteOpenHelper : SupportSQLiteOpenHelper, DelegatingOpenHelper {
    override fun getDatabaseName(): String? =
        throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean): Unit =
        throw NullPointerException()

    override fun getWritableDatabase(): SupportSQLiteDatabase =
        throw NullPointerException()

    override fun getReadableDatabase(): SupportSQLiteDatabase =
        throw NullPointerException()

    override fun close(): Unit =
        throw NullPointerException()

    override fun getDelegate(): SupportSQLiteOpenHelper? =
        null
}
