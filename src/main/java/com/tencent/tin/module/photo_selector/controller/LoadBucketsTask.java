/*
 * Loads album buckets off the UI thread and hands them to the owning fragment and its activity.
 * doInBackground queries and sorts the buckets and prepends a recent bucket. onPostExecute then
 * stores the list in the fragment, binds or refreshes the adapter, and passes the same list to the
 * activity.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.database.Cursor;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.tin.module.photo_selector.grouping.LocalMediaQuery;
import com.tencent.tin.module.photo_selector.model.BucketInfo;

import java.util.List;

class LoadBucketsTask extends UIAsyncTask {
    final AlbumListFragment owner;

    LoadBucketsTask(AlbumListFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return queryBuckets(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        bindBuckets((List) result);
    }

    protected List<BucketInfo> queryBuckets(Object... params) {
        List<BucketInfo> buckets = null;
        if (this.owner.loadEnabled) {
            buckets = LocalMediaQuery.loadBuckets(this.owner.getActivity());
        }
        if (buckets != null) {
            // Sorting runs before the recent bucket is inserted at index 0, so that bucket stays
            // on top whatever the comparator says.
            AlbumListFragment.sortBuckets(buckets);
            Cursor cursor = null;
            // An empty bucket list gets no recent entry and stays empty.
            if (buckets.size() > 0) {
                try {
                    cursor = LocalMediaQuery.queryRecentCursor(this.owner.getActivity(), 1);
                    // Prepend a bucket of all photos, covered by the most recent image
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToPosition(0);
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        // The id "recent_id" is the value AlbumAdapter checks to hide the count
                        // for this row.
                        BucketInfo bucket = new BucketInfo("recent_id", "\u5168\u90e8\u56fe\u7247");
                        bucket.setCover(path, 0L);
                        buckets.add(0, bucket);
                    }
                } catch (Throwable th) {
                    // On any failure the sorted list is returned without the recent bucket, and
                    // the finally block still closes the cursor.
                    return buckets;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return buckets;
    }

    protected void bindBuckets(List<BucketInfo> buckets) {
        // A result that arrives after the fragment has detached is dropped.
        if (this.owner.getActivity() != null) {
            this.owner.buckets = buckets;
            if (this.owner.albumList.getAdapter() == null) {
                this.owner.albumList.setAdapter(this.owner.adapter);
            } else {
                this.owner.onRefresh();
            }
            LocalAlbumActivity owner = (LocalAlbumActivity) this.owner.getActivity();
            if (owner != null) {
                owner.setBuckets(buckets);
                owner.hideRefreshing();
            }
        }
    }
}
