package app.io.util;

import ezvcard.util.BufferCache;

/**
 * Shared I/O defaults.
 */
public abstract class IoDefaults {
	/**
	 * Always zero; reading it forces this class to initialize.
	 */
	public static final int DEFAULT_KIND;

	static {
		DEFAULT_KIND = 0;
		// Kind 0 supplies byte arrays for byteBuffers, and kind 1 supplies char arrays for
		// charBuffers.
		BufferCache.byteBuffers(new BufferSupplier(0));
		BufferCache.charBuffers(new BufferSupplier(1));
	}
}
