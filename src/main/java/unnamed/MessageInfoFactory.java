/*
 * Supplies message schema information for protobuf-lite generated classes. hasAdapter accepts any
 * subclass of GeneratedMessageLite, and getAdapter asks that class's default instance to build its
 * MessageInfo. One shared INSTANCE is exposed.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements TypeAdapterRegistry {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  @Override
  public final MessageInfo getAdapter(Class<?> clazz) {
    // The type check comes before asSubclass, so an unsupported class gets an
    // IllegalArgumentException that names it.
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }
    try {
      Class<? extends GeneratedMessageLite> generatedClazz = clazz.asSubclass(GeneratedMessageLite.class);
      return (MessageInfo)
          GeneratedMessageLite.getDefaultInstance(generatedClazz)
              .dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
    } catch (Exception e) {
      // Any failure from the default-instance lookup or the dynamic method call is rethrown
      // unchecked with the class name, and the cause is kept.
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }

  @Override
  public final boolean hasAdapter(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }
}
