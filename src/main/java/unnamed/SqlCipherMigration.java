/*
 * Room migration from version 29 to 30. It attaches an encrypted database at the path held by
 * messageDatabaseHelper, keyed with passphrase, to the database at path. It then copies the
 * contents in with sqlcipher_export, detaches, deletes every MESSAGE row from the source and
 * closes it.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

public final class SqlCipherMigration extends Migration {

    public final String path;

    public final byte[] passphrase;

    public final ValueHolder3 messageDatabaseHelper;

    public SqlCipherMigration(ValueHolder3 messageDatabaseHelper, String path, byte[] passphrase) {
        super(29, 30);
        this.messageDatabaseHelper = messageDatabaseHelper;
        this.path = path;
        this.passphrase = passphrase;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(this.path, "", null);
        String attachedPath = (String) this.messageDatabaseHelper.getValue();
        byte[] key = this.passphrase;
        // Single quotes are doubled so the path and the key stay inside their SQL literals
        String attachSql = "ATTACH DATABASE '" + String.valueOf(attachedPath).replace("'", "''") + "' AS encrypted KEY '" + new String(key, StandardCharsets.UTF_8).replace("'", "''") + "'";
        // The caller's passphrase array is overwritten with zeros once the statement text holds
        // the key.
        Arrays.fill(key, (byte) 0);
        database.rawExecSQL(attachSql);
        // The export needs the encrypted database attached, so the order attach, export, detach
        // has to stay as it is.
        database.rawExecSQL("SELECT sqlcipher_export('encrypted')");
        database.rawExecSQL("DETACH DATABASE encrypted");
        // Rows are deleted only from the source database, and only after they were copied.
        database.rawExecSQL("DELETE FROM MESSAGE;");
        database.close();
    }
}
