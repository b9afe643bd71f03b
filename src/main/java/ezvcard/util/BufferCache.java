/*
 * Each call replaces the static ThreadLocal field with a new one, so buffers already made through
 * the old one are no longer reached through the field.
 */
package ezvcard.util;

import java.util.function.Supplier;

/**
 * Per-thread reusable buffers: byteBuffers and charBuffers install the supplier that makes a
 * thread's buffer the first time that thread asks for one. (Not part of ez-vcard.)
 */
public final class BufferCache {
    public static ThreadLocal bytes;
    public static ThreadLocal chars;

    public static ThreadLocal byteBuffers(Supplier supplier) {
        bytes = ThreadLocal.withInitial(supplier);
        return bytes;
    }

    public static ThreadLocal charBuffers(Supplier supplier) {
        chars = ThreadLocal.withInitial(supplier);
        return chars;
    }
}
