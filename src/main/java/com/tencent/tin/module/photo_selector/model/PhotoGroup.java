/*
 * Holds one ordered group of local images plus display data: title, subtitle, location, page count
 * and the valid flag that PhotoClusterer sets. getImages returns the live list, so code that
 * appends to it, such as the clusterer's merge passes, changes the group directly.
 */
package com.tencent.tin.module.photo_selector.model;

import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.util.ArrayList;

/**
 * 一个相册的分组
 */
public class PhotoGroup {
    private String title;
    private String subtitle;
    private ArrayList<TinLocalImageInfo> images;
    private GpsInfoObj location;
    private int pageCount;
    /**
     * Defaults to false until markValidGroups sets it.
     */
    private boolean valid;//是否满足合并条件

    public PhotoGroup() {
        images = new ArrayList<TinLocalImageInfo>();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GpsInfoObj getLocation() {
        return location;
    }

    public void setLocation(GpsInfoObj location) {
        this.location = location;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void addImage(TinLocalImageInfo image) {
        images.add(image);
    }

    public int getSize() {
        return images.size();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void paginate(int pageSize) {
        // Ceiling division: 25 images with pageSize 10 give (25+9)/10 = 3 pages, and an empty
        // group gives 0. A pageSize of 0 throws ArithmeticException.
        this.pageCount = ((this.images.size() + pageSize - 1) / pageSize);
    }

    /**
     * Returns null for an empty group instead of throwing.
     */
    public TinLocalImageInfo getLastImage() {
        int N = this.images.size();
        return N == 0 ? null : this.images.get(N - 1);
    }

    public TinLocalImageInfo getFirstImage() {
        int N = this.images.size();
        return N == 0 ? null : this.images.get(0);
    }

    public ArrayList<TinLocalImageInfo> getImages() {
        return images;
    }
}
