package app.io.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Objects;

import files.FileIo;

/**
 * Stream helpers.
 */
public abstract class Streams {
	// Size products (1024^6 and 1024^8) that are computed but not kept.
	static {
		BigInteger oneKb = BigInteger.valueOf(1024L);
		// Multiplying 1024 in six times gives 1024^6 = 2^60 = 1152921504606846976, the long used
		// on the next line.
		oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb.multiply(oneKb)))));
		// 1024 × 1024 × 2^60 = 2^80 = 1024^8. No long can hold that, so BigInteger is used.
		oneKb.multiply(BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L)));
	}

	/**
	 * Writes an input stream's contents to a file. The input stream is not closed.
	 * 
	 * @param file        the file to write to
	 * @param inputStream the input stream to read from
	 * @throws NullPointerException if either parameter is null
	 * @throws IOException          if there are any I/O problems
	 */
	public static void copyToFile(File file, InputStream inputStream) throws IOException {
		Objects.requireNonNull(file, "file");
		try (OutputStream outputStream = FileIo.openForWrite(file.toPath())) {
			// Reading this field makes sure IoDefaults is initialized.
			int kind = IoDefaults.DEFAULT_KIND;
			byte[] buffer = new byte[8192];
			// inputStream is checked only after openForWrite has run, so a null stream fails with
			// the output already open. The try-with-resources still closes it.
			Objects.requireNonNull(inputStream, "inputStream");
			Objects.requireNonNull(outputStream, "outputStream");
			while (true) {
				int read = inputStream.read(buffer);
				if (-1 == read) {
					break;
				}
				// Only the first read bytes are written, because the rest of the buffer may still
				// hold data from an earlier pass.
				outputStream.write(buffer, 0, read);
			}
		}
	}
}
