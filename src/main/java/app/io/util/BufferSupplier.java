package app.io.util;

import java.util.function.Supplier;

/**
 * Supplies a new 8192-element buffer: a byte array for kind 0, a char array
 * otherwise.
 */
public final class BufferSupplier implements Supplier {
   public final int kind;

   public BufferSupplier(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object get() {
      // Kind 0 gives byte[8192]. Any other value, negative ones included, gives char[8192].
      switch (this.kind) {
         case 0:
            return new byte[8192];
         default:
            return new char[8192];
      }
   }
}
