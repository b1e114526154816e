/*
 * Holds a final ViewPager reference as a PagerBridge implementation.
 */
package com.tencent.tin.module.photo_selector.views;

class ViewPagerBridge
  implements PagerBridge
{
  final ViewPager viewPager;

  ViewPagerBridge(ViewPager viewPager)
  {
    this.viewPager = viewPager;
  }
}
