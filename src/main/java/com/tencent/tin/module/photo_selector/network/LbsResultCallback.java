/*
 * Empty abstract base that result callbacks such as CombineResultCallback extend.
 */
package com.tencent.tin.module.photo_selector.network;

import com.tencent.component.annotation.Public;

@Public
public abstract class LbsResultCallback {

}
