package unnamed;

public final class SyntaxSwitchMap {
    public static final int[] $SwitchMap$unnamed$SyntaxKind = new int[SyntaxKind.values().length];

    static {
        try {
            $SwitchMap$unnamed$SyntaxKind[SyntaxKind.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}
