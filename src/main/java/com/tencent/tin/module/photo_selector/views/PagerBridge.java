/*
 * Empty marker type; ViewPagerBridge implements it and ViewPagerAdapter stores one.
 */
package com.tencent.tin.module.photo_selector.views;

abstract interface PagerBridge
{
}
