/*
 * Joins items into one string through Kotlin's joinToString.
 */
package app.utils;

import java.util.function.Function;

import kotlin.collections.CollectionsKt;

/** Joins the elements' transformed texts with the separator; a null prefix or postfix is none. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function transformer, int mask) {
        // A limit of -1 means no truncation, so "..." is never added. A null prefix or postfix
        // becomes empty, and mask is ignored.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", it -> (CharSequence) transformer.apply(it));
    }
}
