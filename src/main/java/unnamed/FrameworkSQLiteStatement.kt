/*
 * Adapts a framework SQLiteStatement to SupportSQLiteStatement. Update/delete and insert go
 * straight to it, and everything else comes from StatementBase built on the same statement.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

public class FrameworkSQLiteStatement(
    val delegate: SQLiteStatement
) : StatementBase(delegate), SupportSQLiteStatement {
    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }
}
