package unnamed;

public final class IncrementRunAttemptQuery extends Va2 {
    public IncrementRunAttemptQuery(WorkDatabase2 workDatabase) {
        super(workDatabase);
    }

    @Override
    public final String c() {
        return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
    }
}
