package com.quanorix.exceptions;

/**
 * A failure of the native code or of loading it, logged with the parts of its message joined.
 */
public class NativeCodeException extends Exception {

	public NativeCodeException(Object... messageParts) {
		super(join(messageParts));
	}

	public static String join(Object... messageParts) {
		StringBuilder message = new StringBuilder();
		for (Object part : messageParts) {
			message.append(part);
		}
		return message.toString();
	}
}
