/*
 * Each region carries a fixed integer tenant id, and the ids are not contiguous.
 */
package unnamed

enum class TenantRegion(val tenantId: Int) {
    CH(400),
    DE(401),
    UK(403),
    FR(404),
    ODIGA(405)
}
