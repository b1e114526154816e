/*
 * Splits an image list into groups in one pass over the list and then reshapes those groups.
 * cluster resets the shared result list and hands each image to addImage, which starts a new group
 * when an image is too far in time or place from the previous one. Four passes then run in a fixed
 * order: runs of small same-year groups are merged, remaining small groups fold into a neighbour,
 * groups over 50 images are split evenly, and runs of same-day groups are flagged valid. Callers
 * read the result through getGroups.
 */
package com.tencent.tin.module.photo_selector.grouping;

import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.photo_selector.model.PhotoGroup;
import com.tencent.tin.proxy.photo_selector.GpsInfo;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 把收集到的图片按照条件分组
 */
public class PhotoClusterer {

    /** 不在一组的最大时间差 */
    private long maxTimeGapMs = 5 * 60 * 1000;
    /** 不在一组的最大时间跨度 */
    private long maxTimeSpanMs = 60 * 60 * 1000;
    /** 不在一组的最短相距距离 */
    private int maxDistance = 5000;
    /** 最小分组大小 */
    private int minGroupSize = 2;

    /**
     * Group that addImage is filling. It is already in groups, so images added to it appear in the
     * result.
     */
    private PhotoGroup currentGroup;
    private ArrayList<TinLocalImageInfo> images;
    /**
     * Created on the first cluster call and cleared, not replaced, on later calls, so a list
     * obtained from getGroups shows the newest result.
     */
    private ArrayList<PhotoGroup> groups;

    /**
     * 配置分组条件
     * @param maxTimeGap 单位S
     * @param maxTimeSpan 单位S
     * @param maxDistance 单位m
     * @param minGroupSize 最小分组大小
     */
    public PhotoClusterer(int maxTimeGap, int maxTimeSpan, int maxDistance, int minGroupSize) {
        // Both time limits arrive in seconds and are stored in milliseconds, the unit
        // timeDifference returns; for example, 300 becomes 300000.
        this.maxTimeGapMs = maxTimeGap * 1000;
        this.maxTimeSpanMs = maxTimeSpan * 1000;
        this.maxDistance = maxDistance;
        this.minGroupSize = minGroupSize;
    }

    /**
     * 判断两幅图是否相距太远
     * @param maxDistance 判断的基准距离，超过为true
     */
    private static boolean isFarApart(TinLocalImageInfo image1, TinLocalImageInfo image2, int maxDistance) {
        GpsInfo gps1 = image1.getGpsInfo();
        GpsInfo gps2 = image2.getGpsInfo();
        // Missing or 0/0 positions count as close, so images without a location are never
        // separated by distance alone.
        if (gps1 == null || gps2 == null) {
            return false;
        }

        double lat1 = gps1.latitude;
        double lon1 = gps1.longitude;
        double lat2 = gps2.latitude;
        double lon2 = gps2.longitude;
        if (!hasValidCoords(lat1, lon1) || !hasValidCoords(lat2, lon2)) {
            return false;
        }

        // approxDistance takes radians and returns metres, the same unit as maxDistance.
        double distance = approxDistance(
                Math.toRadians(lat1), Math.toRadians(lon1),
                Math.toRadians(lat2), Math.toRadians(lon2));

        return distance > maxDistance;
    }

    /**
     * 判断两幅图的拍摄时间差，毫秒单位
     */
    private static long timeDifference(TinLocalImageInfo image1, TinLocalImageInfo image2) {
        return Math.abs(image1.getTakenTime() - image2.getTakenTime());
    }

    /**
     * Check if the coordinates are valid.
     * @param lat latitude
     * @param lon longitude
     * @return true if the coordinates are not both 0/0
     */
    public static boolean hasValidCoords(final double lat, final double lon) {

        // Only an exact 0/0 pair is rejected; a point with just one zero coordinate is accepted.
        if (lat == 0 && lon == 0) {
            return false;
        }

        return true;
    }
    /**
     * Compute an approximation of the distance between two points to estimate how
     * far apart they're away from one another. The approximation works best on
     * short distances. The distance returned is in meters. Latitude and longitude
     * must be in radians.
     */
    public static double approxDistance(
            final double lat1, final double lon1,
            final double lat2, final double lon2) {

        // Earth radius in meters
        final double earthRadius = 6367000;

        // When latitude or longitude differ by more than one degree (about 0.01745 rad), the flat
        // estimate is replaced by haversine.
        if (Math.abs(lat1 - lat2) > 1 * Math.PI / 180
                || Math.abs(lon1 - lon2) > 1 * Math.PI / 180) {
            return haversineDistance(lat1, lon1, lat2, lon2);
        }

        double latDiff = lat1 - lat2;
        double lonDiff = lon1 - lon2;
        double latSum = lat1 + lat2;
        // The longitude difference is scaled by the cosine of the mean latitude, then combined
        // with Pythagoras. On the equator with lonDiff 0.001 rad, c = 1e-6 and the distance is
        // 0.001 × 6367000 = 6367 m.
        final double a = Math.cos(latSum / 2);
        final double b = a * a * lonDiff;
        final double c = latDiff * latDiff + lonDiff * b;
        final double distance = Math.sqrt(c) * earthRadius;

        return distance;
    }

    /**
     * Compute the haversine distance between two points to estimate how far apart
     * they're away from one another. The haversine distance is the most accurate
     * and also most computation-intensive way to calculate that. Use the
     * {@link #approxDistance(double, double, double, double)} to do a fast approximation
     * which is considerably faster to compute, but less accurate, that is accurate
     * enough in most situations. The haversine distance is only recommended if
     * the distance is less acurate than 1% or so can lead to erroneous results.
     * The haversine distance returned is in meters.
     */
    public static double haversineDistance(
            final double lat1, final double lon1,
            final double lat2, final double lon2) {

        // The haversine distance is
        //
        //      a = haversin(d/R) = haversin(lat1-lat2) + cos(lat1)*cos(lat2)*haversin(lon1-lon2)
        //      c = 2*asin(sqrt(a))
        //      d = R*c
        //
        // where R is the earth's radius in meters.

        final double earthRadius = 6367000;
        final double a = Math.sin(0.5 * (lat2 - lat1));
        final double b = Math.sin(0.5 * (lon2 - lon1));

        final double h = a * a + b * b * Math.cos(lat1) * Math.cos(lat2);
        // atan2(sqrt(h), sqrt(1-h)) equals asin(sqrt(h)). Clamping 1-h at 0 stops rounding from
        // giving NaN when h slightly exceeds 1.
        final double c = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(Math.max(0, 1 - h)));
        final double distance = earthRadius * c;

        return distance;
    }

    public void cluster(ArrayList<TinLocalImageInfo> images) {
        // A null list leaves the previous images and groups untouched.
        if (images == null) {
            return;
        }

        this.images = images;
        // A fresh empty group makes addImage treat the next non-null image as the start of the
        // first group.
        currentGroup = new PhotoGroup();
        if (this.groups == null) {
            groups = new ArrayList<PhotoGroup>();
        } else {
            groups.clear();
        }

        final int N = images.size();
        for (int i = 0; i < N; ++i) {
            TinLocalImageInfo image = images.get(i);
            addImage(image);
        }

        // The order matters. Merges run before splitting, so merged groups above 50 images are
        // still split, and validity is marked last, on the final groups.
        mergeAdjacentSmall();//合并相邻的小图片组
        mergeIsolatedSmall();//合并隔离的小图片组
        splitLargeGroups();//拆分50以上的大图片组
        markValidGroups();//更新所有组同天合并信息
    }

    public ArrayList<TinLocalImageInfo> getImages() {
        return this.images;
    }

    private void addImage(TinLocalImageInfo image) {
        if (image == null) {
            return;
        }

        // The current group is empty only for the first image. A group is registered in groups as
        // soon as it gets that image.
        if (currentGroup.getSize() == 0) {
            currentGroup.addImage(image);
            groups.add(currentGroup);
        } else {
            // Each image is compared only with the last image of the current group, so input order
            // decides the grouping. With limits of 300 s, 3600 s and 5000 m, an image 10 min and 2
            // km after the last one joins, one 10 min and 8 km away starts a new group, and one 2
            // min away joins at any distance.
            TinLocalImageInfo lastImage = currentGroup.getLastImage();
            //是否属于相隔时间和距离间隔少的分组
            boolean shouldCollect = timeDifference(lastImage, image) < maxTimeGapMs
                    || (timeDifference(lastImage, image) < maxTimeSpanMs
                    && !isFarApart(image, lastImage, maxDistance));
            if (!shouldCollect) {
                currentGroup = new PhotoGroup();
                groups.add(currentGroup);
            }

            currentGroup.addImage(image);
        }
    }

    /**
     * 把50以上的组进行拆分，拆位多个相对平均的分组
     */
    private void splitLargeGroups() {

        for (int i = 0; i < groups.size(); ++i) {
            currentGroup = groups.get(i);
            int size = currentGroup.getSize();
            // Parts is the ceiling of size/50 and each part gets size/parts images, with the last
            // part taking the remainder. 120 images give 3 parts of 40; 101 give parts of 33, 33
            // and 35.
            if (size > 50) {
                int parts = countSplitParts(size);//拆分块数
                int partSize = size / parts;//每块大小

                ArrayList<PhotoGroup> partsList = new ArrayList<PhotoGroup>(parts);
                for (int p = 0; p < parts; ++p) {
                    PhotoGroup iPart = new PhotoGroup();
                    if (p == parts - 1) {//最后一项
                        for (int j = p*partSize; j < size; ++j) {
                            iPart.addImage(currentGroup.getImages().get(j));//添加拆分的小组内图

                        }
                    } else {
                        for (int j = p*partSize; j < size && j < (p+1) * partSize; ++j) {
                            iPart.addImage(currentGroup.getImages().get(j));//添加拆分的小组内图
                        }
                    }

                    partsList.add(iPart);
                }

                // The large group is replaced at the same index, so group order is kept.
                groups.remove(i);//移除大组
                groups.addAll(i, partsList);//在此位置添加拆分的小组

                // Together with the loop's ++i, this jumps past the inserted parts, which are not
                // checked again.
                i += parts - 1;
            }
        }
    }

    /**
     * Ceiling of size/50: 100 gives 2 and 101 gives 3.
     */
    private int countSplitParts(int size) {
        int parts = size / 50;
        if (size % 50 > 0) {
            parts += 1;
        }
        return parts;
    }

    /**
     * 合并相邻的小图片分组
     */
    private void mergeAdjacentSmall() {
        // Walks runs of consecutive groups that hold at most minGroupSize images. The first small
        // group of a run becomes the candidate. Each later small group whose first image passes
        // isSameYear against the candidate's is appended to it and removed through the iterator,
        // even after the candidate has grown past minGroupSize. A small group that fails the check
        // becomes the new candidate, and a larger group ends the run. With minGroupSize 2 and
        // same-year sizes 1, 2, 5, 1, 1, the result is 3, 5, 2.
        Iterator<PhotoGroup> it = groups.iterator();
        PhotoGroup candidate = null;//待确认可合并组
        while (it.hasNext()) {
            PhotoGroup iGroup = it.next();
            if (iGroup.getSize() <= minGroupSize) {
                if (candidate == null) {
                    candidate = iGroup;
                    continue;
                }
                // get(0) cannot fail here, because every group built by addImage holds at least
                // one image.
                boolean isMerge = DateTimeUtils.isSameYear(
                        candidate.getImages().get(0).getTakenTime(), iGroup.getImages().get(0).getTakenTime());
                if (isMerge) {
                    candidate.getImages().addAll(iGroup.getImages());
                    it.remove();
                    continue;
                }
                candidate = iGroup;
            } else {
                candidate = null;
            }
        }
    }

    /**
     * 小图片组自成一体的进行分组合并。
     */
    private void mergeIsolatedSmall() {
        // With fewer than two groups, no group has a neighbour to merge with.
        if (groups.size() < 2) {
            return;
        }

        for (int i = 0; i < groups.size(); ++i) {
            PhotoGroup group = groups.get(i);
            if (group.getSize() <= minGroupSize) {
                //确认头尾两组分组
                PhotoGroup pre = (i - 1 >= 0) ? groups.get(i - 1) : null;
                PhotoGroup next = i + 1 <= groups.size() - 1 ? groups.get(i + 1) : null;
                // The first group absorbs the next one; the last group is moved into the previous
                // one. Each merge needs isSameYear on the two groups' first images.
                if (pre == null && next != null) {
                    boolean isMerge = DateTimeUtils.isSameYear(
                            group.getImages().get(0).getTakenTime(), next.getImages().get(0).getTakenTime());
                    if (isMerge) {//可合并
                        group.getImages().addAll(next.getImages());
                        groups.remove(i + 1);
                    }
                }
                if (pre != null && next == null) {
                    boolean isMerge = DateTimeUtils.isSameYear(
                            group.getImages().get(0).getTakenTime(), pre.getImages().get(0).getTakenTime());
                    if (isMerge) {
                        //合后加入前一个小组,再在总分组内移除
                        pre.getImages().addAll(group.getImages());
                        groups.remove(i);
                        // Stepping back makes the loop's ++i land on the group that slid into
                        // index i.
                        i -= 1;//组数-1
                    }
                }

                // A middle group goes to the neighbour with the smaller absolute gap. The gap to
                // pre runs from this group's first image to pre's last; the gap to next runs from
                // this group's last image to next's first. A tie goes to next. For example, gaps
                // of 20 min to pre and 5 min to next merge next into this group.
                if (pre != null && next != null) {
                    //确认时间更相近的组
                    long timeGapWithPre = group.getFirstImage().getTakenTime() - pre.getLastImage().getTakenTime();
                    long timeGapWithNext = group.getLastImage().getTakenTime() - next.getFirstImage().getTakenTime();
                    if (Math.abs(timeGapWithPre) < Math.abs(timeGapWithNext)) {
                        //是否同一年
                        boolean isMerge = DateTimeUtils.isSameYear(
                                group.getImages().get(0).getTakenTime(), pre.getImages().get(0).getTakenTime());
                        if (isMerge) {
                            //合后加入前一个小组,再在总分组内移除
                            pre.getImages().addAll(group.getImages());
                            groups.remove(i);
                            i -= 1;//组数-1
                        }
                    } else {
                        //是否同一年
                        boolean isMerge = DateTimeUtils.isSameYear(
                                group.getImages().get(0).getTakenTime(), next.getImages().get(0).getTakenTime());
                        if (isMerge) {
                            //并入后一个小组,再在总分组内移除后一个
                            group.getImages().addAll(next.getImages());
                            // After absorbing next, this group may exceed minGroupSize. The loop
                            // then moves on to the group that followed the removed one.
                            groups.remove(i + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新所有组同天合并信息
     */
    public void markValidGroups() {
        // Flags runs of consecutive single-day groups whose first images pass isSameDay against
        // the run's first group, marking the first group too. A multi-day group ends the run.
        // Flags are only ever set to true, so an unmatched group keeps the false of a new
        // PhotoGroup. Three single-day groups where only the first two share a day give true,
        // true, false.
        PhotoGroup candidate = null;
        Iterator<PhotoGroup> it = groups.iterator();
        while (it.hasNext()) {
            PhotoGroup next = it.next();
            if (isValidGroup(next)) {
                if (candidate == null) {
                    candidate = next;
                } else {
                    boolean isMergeDate = DateTimeUtils.isSameDay(
                                candidate.getImages().get(0).getTakenTime(), next.getImages().get(0).getTakenTime());
                    if (isMergeDate) {
                        candidate.setValid(true);
                        next.setValid(true);
                        continue;
                    }

                    candidate = next;
                }
            } else {
                candidate = null;
            }
        }
    }

    /**
     * 判断一个组是否可以合并
     */
    private boolean isValidGroup(PhotoGroup group) {
        if (group == null || group.getSize() == 0) {
            return false;
        } else if (group.getSize() == 1) {//组内只有一个数据
            return true;
        }

        ArrayList<TinLocalImageInfo> images = group.getImages();
        TinLocalImageInfo first = images.get(0);//第一个
        TinLocalImageInfo last = group.getImages().get(images.size() - 1);//最后一个
        return DateTimeUtils.isSameDay(first.getTakenTime(), last.getTakenTime());
    }

    public ArrayList<PhotoGroup> getGroups() {
        // Null until cluster has run once with a non-null list.
        return this.groups;
    }
}
