package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode (published only to compiled Compose code) under its minified name: aR.a holds the
 * node factory and the setters that layouts apply to the node.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface aR {
    final class a {
        public static final Function0<Object> b_3 = (Function0) ComposeUiNode.Companion.getConstructor();
        public static final Function2<Object, Object, Unit> d_3 = (Function2) ComposeUiNode.Companion.getSetModifier();
        public static final Function2<Object, Object, Unit> f_2 = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Function2<Object, Object, Unit> g_2 = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Function2<Object, Integer, Unit> j = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();

        private a() {
        }
    }
}
