package unnamed;

public final class UpdateScheduleRequestQuery extends PreparedUpdate {
    @Override
    public final String createQuery() {
        // Bind the schedule timestamp first and the work spec id second.
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public UpdateScheduleRequestQuery(SqlDatabase database) {
        super(database);
    }
}
