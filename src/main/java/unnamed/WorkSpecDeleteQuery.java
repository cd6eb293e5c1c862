package unnamed;

/**
 * Query - delete a WorkSpec by its ID.
 */
public final class WorkSpecDeleteQuery extends SqlStatement {

    @Override
    public final String createQuery() {
        // The single placeholder takes the id; an id with no row deletes nothing.
        return "DELETE FROM workspec WHERE id=?";
    }

    public WorkSpecDeleteQuery(Database database) {
        super(database);
    }
}
