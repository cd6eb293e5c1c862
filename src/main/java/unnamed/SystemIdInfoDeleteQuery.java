package unnamed;

/**
 * Deletes SystemIdInfo rows matching both a work spec id and a generation, bound in that order.
 */
public final class SystemIdInfoDeleteQuery extends Va2 {
    @Override
    public final String c() {
        return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
    }

    public SystemIdInfoDeleteQuery(WorkDatabase2 workDatabase2) {
        super(workDatabase2);
    }
}
