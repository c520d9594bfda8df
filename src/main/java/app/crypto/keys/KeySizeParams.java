/*
 * Defines a protobuf-lite message holding two int fields, key size (field number 2) and version
 * (field number 3). A static initializer builds one shared default instance and registers it, and
 * newBuilder, parseFrom and the runtime hook i all start from that instance. The hook i answers
 * the runtime's requests by returning the field layout, fresh instances, builders, the default
 * instance, or a parser that is created once and then shared across threads.
 */
package app.crypto.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.u_2;

public final class KeySizeParams extends GeneratedMessageLite {
  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  /**
   * Volatile so that a parser stored by one thread under the lock is seen by threads that read it
   * without taking the lock.
   */
  private static volatile Parser PARSER;
  public static final int VERSION_FIELD_NUMBER = 3;

  private static final KeySizeParams DEFAULT_INSTANCE;

  static {
    KeySizeParams defaultInstance = new KeySizeParams();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(KeySizeParams.class, defaultInstance);
  }

  private int keySize_;

  private int version_;

  /**
   * Writes the value straight into the given message with no range check, so zero or negative
   * sizes are stored as given.
   */
  public static void setKeySize(KeySizeParams keySizeParams, int value) {
    keySizeParams.keySize_ = value;
  }

  public static KeySizeParamsBuilder newBuilder() {
    return (KeySizeParamsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static KeySizeParams parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (KeySizeParams) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  public final Object i(int method) {
    switch (support.ValueFormatter.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2: {
        // Field names are listed in declaration order, keySize_ before version_.
        Object[] objects = new Object[] {
            "keySize_",
            "version_",
        };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3:
        return new KeySizeParams();
      case 4:
        return new KeySizeParamsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // Lazily creates the shared parser with double-checked locking.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (KeySizeParams.class) {
            // Read again inside the lock so that a parser stored by another thread after the first
            // check is reused, not replaced.
            parser = PARSER;
            if (parser == null) {
              parser = new u_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Any ordinal without a case, for example 7, ends here.
    throw new UnsupportedOperationException();
  }

  public final int getKeySize() {
    return keySize_;
  }
}
