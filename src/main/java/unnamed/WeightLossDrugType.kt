/*
 * Lists the two weight-loss drug types this code distinguishes.
 */
package unnamed

enum class WeightLossDrugType {
    Saxenda, Wegovy
}
