/*
 * Contract for types that expose a readable and writable string label.
 */
package unnamed

interface LabelHolder {
    var label: String
}
