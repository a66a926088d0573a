/*
 * Ties an int native handle to a Java object through one static registry, so a handle counts as
 * live only while its number is registered. setHandle registers, releaseHandle unregisters and
 * zeroes the field, and destroy releases before calling the native destroy. getHandle reports 0
 * for any unregistered number, and requireHandle turns that 0 into a logged IllegalStateException.
 */
package com.quanorix.ems2.nativeapi.ecp;

import java.util.HashMap;
import java.util.Map;

import com.quanorix.logger.Logger;

public abstract class NativeHandle {

	static class HandleRegistry {
		private final Map<Integer, Object> handles = new HashMap<>();

		private HandleRegistry() {
		}

		public void put(int handle, Object instance) {
			handles.put(handle, instance);
		}

		public void remove(int handle) {
			handles.remove(handle);
		}

		public boolean contains(int handle) {
			return handles.containsKey(handle);
		}
	}

	private static final HandleRegistry registry = new HandleRegistry();

	private int handle;

	public NativeHandle() {
	}

	protected NativeHandle(int handle) {
		setHandle(handle);
	}

	/**
	 * Registering a number that is already present replaces the earlier instance in the map.
	 */
	protected void setHandle(int handle) {
		this.handle = handle;
		registry.put(handle, this);
	}

	protected int requireHandle() {
		int handle = getHandle();

		if (handle == 0) {
			fail("Invalid native handle: NULL");
		}

		return handle;
	}

	protected int getHandle() {
		// If another instance with the same number releases it, the key is gone and this instance
		// also reads 0.
		return registry.contains(handle) ? handle : 0;
	}

	protected void releaseHandle() {
		if (handle != 0) {
			registry.remove(handle);
			handle = 0;
		}
	}

	public final void destroy() {
		int msgHandle = getHandle();
		if (msgHandle != 0) {
			// Releasing first means a second destroy call finds 0 and only logs, instead of
			// freeing the native handle twice.
			releaseHandle();

			destroyNative(msgHandle);
		} else
			Logger.log(16, NativeHandle.class, new Object[]{"${158}"});
	}

	private native void destroyNative(int handle);

	protected void fail(String message) {
		IllegalStateException exception = new IllegalStateException(message);
		Logger.log(16, NativeHandle.class, new Object[]{exception});
		throw exception;
	}

}
