package unnamed;

public final class UpdateGenerationQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET generation=generation+1 WHERE id=?";
    }

    public UpdateGenerationQuery(SqlDatabase database) {
        super(database);
    }
}
