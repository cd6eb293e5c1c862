/*
 * Loading this class registers a new DefaultParser, wrapped in a registry entry, in the global
 * parser registry under the key from TextLineUtils.getInstance().
 */
package unnamed;

public final class AnalyticsBootstrap {

   public static volatile SharedComponent sharedInstance;

   static {
      ParserRegistry registry = ParserRegistry.GLOBAL;
      RegistryKey key = TextLineUtils.getInstance();
      DefaultParser parser = new DefaultParser();
      ParserRegistry.Entry entry = new ParserRegistry.Entry<>(parser);
      registry.store.register(key, entry);
   }
}
