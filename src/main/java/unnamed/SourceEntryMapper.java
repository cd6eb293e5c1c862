/*
 * Loads data for one message by reading the message's id and passing it with the given
 * continuation to the adapter's loader. The loader's result is returned as is.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class SourceEntryMapper implements Function1 {
   public final ChatMessageAdapter owner;
   public final MessageModel source;

   public SourceEntryMapper(ChatMessageAdapter owner, MessageModel source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final Object invoke(Object value) {
      Continuation continuation = (Continuation)value;
      ChatMessageAdapter adapter = this.owner;
      // The id is read when the lambda is invoked, not when it is constructed.
      long id = this.source.getId();
      return adapter.loader.load(id, continuation);
   }
}
