// Stand-in for the base library's native loader (com.tencent.base.os.Native): loads a native library,
// failing with NativeException (unchecked). Nothing native is needed by the stand-ins.
package com.tencent.base.os;

public final class Native {

	private Native() {
	}

	public static class NativeException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public NativeException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
