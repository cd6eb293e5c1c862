/*
 * Wraps a list of Blueprint values in a data class with value equality.
 */
package unnamed

import com.garvavia.dependencies.Blueprint

data class BlueprintDataList(
  val list: List<Blueprint>
)
