/*
 * Hosts the album list page. onCreate sizes the square covers and builds the inflater and adapter.
 * onResume then either binds the adapter to buckets given to the constructor or starts a
 * background load. Its package-private fields are shared with the adapter, click listener and load
 * task, which read and write them directly.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.tin.module.photo_selector.DimenRes;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.model.BucketInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlbumListFragment extends LocalAlbumPage {
    /**
     * The camera bucket id is the decimal string of the hashCode of the lowercased camera folder
     * path. The comparator ranks only a bucket with exactly this id first.
     */
    private static String cameraPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera");
    static String cameraBucketId = String.valueOf(cameraPath.toLowerCase().hashCode());
    private static Comparator<BucketInfo> bucketComparator = new BucketComparator();
    AlbumAdapter adapter;
    /**
     * Null means not loaded yet; the load task replaces it, and the adapter reads it on every
     * call.
     */
    List<BucketInfo> buckets = null;
    int coverHeight;
    int coverWidth;
    ListView albumList;
    LayoutInflater inflater;
    /**
     * When false, the load task skips the query and binds a null list, which the adapter shows as
     * empty.
     */
    boolean loadEnabled = true;

    public AlbumListFragment(List<BucketInfo> data) {
        this.buckets = data;
    }

    public AlbumListFragment() {
    }

    public static void sortBuckets(List<BucketInfo> buckets) {
        if (buckets != null) {
            Collections.sort(buckets, bucketComparator);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from the overridable unregisterCallbacks.
        View root = inflater.inflate(unregisterCallbacks(), container, false);
        initListView(root);
        return root;
    }

    // Layout resource of this page
    protected int unregisterCallbacks() {
        return PhotoSelectorLayoutIds.tin_fragment_local_album;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        performFinish2();
        onEnterForeground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The adapter is bound only once, and a new load starts each time
        // buckets is still null.
        onLeaveForeground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListView(View root) {
        this.albumList = (ListView) root.findViewById(PhotoSelectorViewIds.album_list);
        this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    // Square album cover size
    private void performFinish2() {
        this.coverWidth = getResources().getDimensionPixelSize(DimenRes.network_album_cover_width);
        this.coverHeight = this.coverWidth;
    }

    // Creates the inflater and the list adapter
    private void onEnterForeground() {
        this.inflater = getActivity().getLayoutInflater();
        this.adapter = new AlbumAdapter(this);
    }

    @Override
    public void onRefresh() {
        if (this.adapter != null) {
            // Guards against a refresh arriving before onCreate has built the adapter.
            this.adapter.notifyDataSetChanged();
        }
    }

    // Loads the buckets if none were given, else binds the adapter
    private void onLeaveForeground() {
        if (this.buckets == null) {
            applyNavigateVisible();
        } else if (this.albumList.getAdapter() == null) {
            this.albumList.setAdapter(this.adapter);
        }
    }

    // Starts loading the buckets in the background
    private void applyNavigateVisible() {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity != null) {
            // dumpFragments runs before the task starts; a detached fragment skips it but still
            // starts the load.
            activity.dumpFragments();
        }
        new LoadBucketsTask(this).execute(new Object[0]);
    }
}
