/*
 * Represents a string element over its own character array, spanning the whole text it was made
 * from.
 */
package unnamed;

import androidx.constraintlayout.core.parser.CLElement;

public final class JsonStringNode extends CLElement {
    public static JsonStringNode parseString(String str) {
        JsonStringNode jsonStringNode = new JsonStringNode(str.toCharArray());
        jsonStringNode.mStart = 0L;
        // The end is the index of the last character, for example 2 for "abc".
        jsonStringNode.setEnd(str.length() - 1);
        return jsonStringNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two distinct nodes are equal when both are JsonStringNode with equal content;
            // otherwise equality falls back to the parent's rule.
            return ((obj instanceof JsonStringNode) && content().equals(((JsonStringNode) obj).content())) || super.equals(obj);
        }
        return true;
    }

    public JsonStringNode(char[] cArr) {
        super(cArr);
    }
}
