/*
 * One-argument callback whose behaviour depends on the branch given at construction. Branch 0
 * treats source as a ChatListController and target as a ChatUiModel, and loads the chat with the
 * model's id, using the argument as the continuation. Any other branch reads the text layout input
 * held in the source state, maps the argument's offset to a character index, and passes that index
 * to the target callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

import com.garvavia.chat.model.ChatUiModel;

public final class BranchedConsumer implements Function1 {
    public final int branch;
    public final Object source;
    public final Object target;

    /**
     * The argument order differs from the field order: the first object becomes source and the
     * last becomes target.
     */
    public BranchedConsumer(Object obj, int branchHint, Object obj2) {
        this.branch = branchHint;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.branch) {
            case 0: {
                Continuation continuation = (Continuation) arg;
                ChatListController local = (ChatListController) this.source;
                local.getClass();
                ChatUiModel model = (ChatUiModel) this.target;
                long id = model.id;
                return local.chatSource.loadById(id, continuation);
            }
            default: {
                Offset offset = (Offset) arg;
                MutableState mutableState = (MutableState) this.source;
                TextLayoutInput input = (TextLayoutInput) mutableState.getValue();
                // If no layout is held yet, the offset is dropped and the target callback is not
                // called.
                if (input != null) {
                    long loc = offset.packedValue;
                    Integer index = input.layout.indexAt(loc);
                    Function1 mapper = (Function1) this.target;
                    mapper.invoke(index);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
