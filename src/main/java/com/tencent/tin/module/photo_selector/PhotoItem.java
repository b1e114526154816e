/*
 * Plain data holder for one photo: its file path and a selection flag.
 */
package com.tencent.tin.module.photo_selector;

public class PhotoItem {

	public String path;
	public boolean selected = false;

}
