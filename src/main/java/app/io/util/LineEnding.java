package app.io.util;

/**
 * Enumerates the various types of line endings.
 */
public enum LineEnding {
	/**
	 * Carriage return. ASCII 0x0d.
	 */
	CR,

	/**
	 * Carriage return followed by line feed. ASCII 0x0d 0x0a.
	 */
	CRLF,

	/**
	 * Line feed. ASCII 0x0a.
	 */
	LF;
}
