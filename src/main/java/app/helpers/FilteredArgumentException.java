/*
 * An IllegalArgumentException whose stack trace drops every frame from AppHelpers, so failures
 * raised by its check helpers point straight at the calling code.
 */
package app.helpers;

import java.util.ArrayList;

public final class FilteredArgumentException extends IllegalArgumentException {
    public static final String utilsClassName = AppHelpers.class.getName();

    @Override
    public final synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();
        // Frames are captured by the super call first, then filtered. A trace made only of
        // AppHelpers frames would become empty.
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(utilsClassName)) {
                arrayList.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }

    public FilteredArgumentException(String message) {
        super(message);
    }
}
