/*
 * Pairs a list of local images with an index into it. The constructor stores both as given and
 * checks neither.
 */
package com.tencent.tin.module.photo_selector.controller;

import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.util.ArrayList;

public class PhotoSelection {
    public ArrayList<TinLocalImageInfo> images;
    public int index;

    public PhotoSelection(ArrayList<TinLocalImageInfo> images, int index) {
        this.images = images;
        this.index = index;
    }
}
