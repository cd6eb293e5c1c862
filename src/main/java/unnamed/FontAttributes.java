package unnamed;

public final class FontAttributes {
    public static final JsonReader2.Options kind = JsonReader2.Options.of("fFamily", "fName", "fStyle", "ascent");
}
