/*
 * Final class with only an empty public constructor and no other members.
 */
package com.tencent.tin.module.maintab;

public final class MainTabUtil {
	public MainTabUtil(){
		
	}
}
