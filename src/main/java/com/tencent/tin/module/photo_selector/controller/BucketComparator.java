/*
 * Used by AlbumListFragment.sortBuckets through Collections.sort. This raw Comparator casts each
 * argument to BucketInfo before comparing.
 */
package com.tencent.tin.module.photo_selector.controller;

import com.tencent.tin.module.photo_selector.model.BucketInfo;

import java.util.Comparator;

final class BucketComparator implements Comparator {
    BucketComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareBuckets((BucketInfo) object1, (BucketInfo) object2);
    }

    // Camera bucket first, then newest cover first
    public int compareBuckets(BucketInfo o1, BucketInfo o2) {
        int result;
        if (o1.getBucketId().equals(AlbumListFragment.cameraBucketId)) {
            result = -1;
        } else if (o2.getBucketId().equals(AlbumListFragment.cameraBucketId)) {
            result = 1;
        } else {
            // A larger cover time sorts earlier. With t1 = 200 and t2 = 100 the result is -1, so
            // o1 comes first. Equal times return 0, and the stable Collections.sort keeps their
            // order.
            long t1 = o1.getCoverTime();
            long t2 = o2.getCoverTime();
            if (t1 < t2) {
                result = 1;
            } else if (t1 == t2) {
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }
}
