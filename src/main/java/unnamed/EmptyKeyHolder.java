package unnamed;

public final class EmptyKeyHolder {
	public static final JsonReader2.Key emptyKey = JsonReader2.Key.create("", "", "");
}
