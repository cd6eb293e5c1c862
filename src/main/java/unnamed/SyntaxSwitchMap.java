/*
 * Maps ProtoSyntax ordinals for switch use: PROTO3 becomes 1 and every other syntax stays 0, and a
 * missing PROTO3 constant is tolerated.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

public final class SyntaxSwitchMap {
    public static final int[] $SwitchMap$unnamed$SyntaxKind = new int[ProtoSyntax.values().length];

    static {
        try {
            $SwitchMap$unnamed$SyntaxKind[ProtoSyntax.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}
