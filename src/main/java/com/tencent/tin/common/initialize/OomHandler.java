/*
 * Exception handler, added to ExceptionManager by DebugInitializer, that reacts only to
 * out-of-memory errors.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.debug.ExceptionHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

final class OomHandler implements ExceptionHandler {
	/**
	 * Returns true only for OutOfMemoryError, after logging it and clearing the shared image
	 * cache. Anything else returns false.
	 */
	@Override
    public boolean handleException(Throwable e) {
        boolean handled;
		if (e instanceof OutOfMemoryError) {
			handleOom((OutOfMemoryError) e);
            handled = true;
		} else {
            handled = false;
        }
        return handled;
	}

	private void handleOom(OutOfMemoryError e) {
		Logger.error("OOM", "handleOOM", e);
		AppContext.getImageCache().clear();
	}

}
