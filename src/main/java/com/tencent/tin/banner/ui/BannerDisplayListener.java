/*
 * Declares no methods; Banner.setOnDisplayListener accepts an instance of it.
 */
package com.tencent.tin.banner.ui;

public interface BannerDisplayListener {

}
