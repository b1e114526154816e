/*
 * Narrows a generic LbsResult to CombineLbsResult before handing it to the subclass hook
 * onCombResultBack.
 */
package com.tencent.tin.module.photo_selector.network;

import com.tencent.component.annotation.Public;

@Public
public abstract class CombineResultCallback extends LbsResultCallback {

    @Public
    public CombineResultCallback() {
    }

    public void dispatchResult(LbsResult lbsResult) {
        // A null result or one of any other type is passed on as null, so onCombResultBack must
        // handle null.
        if (lbsResult != null && (lbsResult instanceof CombineLbsResult)) {
            onCombResultBack((CombineLbsResult) lbsResult);
        } else {
            onCombResultBack(null);
        }
    }

    @Public
    protected abstract void onCombResultBack(CombineLbsResult combineLbsResult);

}
