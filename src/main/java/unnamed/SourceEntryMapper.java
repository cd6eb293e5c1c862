package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class SourceEntryMapper implements Function1 {
   public final ReactionAdapter owner;
   public final ChatMessage2 source;

   public SourceEntryMapper(ReactionAdapter owner, ChatMessage2 source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final Object transform(Object value) {
      Continuation continuation = (Continuation)value;
      ReactionAdapter adapter = this.owner;
      // The id is read at call time, and the continuation is passed straight to the loader.
      long id = this.source.id;
      return adapter.loader.load(id, continuation);
   }
}
