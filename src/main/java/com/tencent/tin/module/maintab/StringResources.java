/*
 * Aliases the feed and explore tab title ids from the app's R class under this package.
 */
package com.tencent.tin.module.maintab;

/**
 * String resources of the main tab bar (values/strings.xml).
 */
public final class StringResources {
	public static final int navigation_title_feed = com.tencent.tin.R.string.navigation_title_feed;
	public static final int navigation_title_explore = com.tencent.tin.R.string.navigation_title_explore;
}
