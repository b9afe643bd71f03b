/*
 * One static helper over java.nio.file.Files; failures such as a missing parent directory reach
 * the caller as IOException.
 */
package files;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File helpers.
 */
public final class FileIo {
    /** Opens the file for writing from its start, creating it or emptying it first. */
    public static OutputStream openForWrite(Path path) throws IOException {
        return Files.newOutputStream(path);
    }
}
