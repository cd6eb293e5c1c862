package unnamed;

public final class JsonStringNode extends ParsedElement {
    public static JsonStringNode parseString(String str) {
        JsonStringNode jsonStringNode = new JsonStringNode(str.toCharArray());
        jsonStringNode.start = 0L;
        jsonStringNode.setEnd(str.length() - 1);
        return jsonStringNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return ((obj instanceof JsonStringNode) && content().equals(((JsonStringNode) obj).content())) || super.equals(obj);
        }
        return true;
    }

    public JsonStringNode(char[] cArr) {
        super(cArr);
    }
}
