/*
 * Status levels, each paired with the name used by the backend.
 */
package unnamed

enum class StatusLevel(val backEndName: String){
    Low("LOW"), OK("OK"), High("HIGH");

    companion object
}
