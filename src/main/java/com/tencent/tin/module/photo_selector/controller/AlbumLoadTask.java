/*
 * Builds the clustered photo list for LocalClusterPhotoListFragment in the background and then
 * installs it in the fragment. loadAlbum picks the image source by albumMode and runs
 * PhotoClusterer over it. The result passes as a plain Object from doInBackground to
 * onPostExecute, which hands it to onAlbumLoaded. That method writes the clusterer, its groups and
 * its images into the fragment's shared fields. It then either refreshes an existing adapter or
 * sets up the list for the first time, and calls performFinish2 in both cases.
 */
package com.tencent.tin.module.photo_selector.controller;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.tin.module.photo_selector.StringResources;
import com.tencent.tin.module.photo_selector.grouping.LocalMediaQuery;
import com.tencent.tin.module.photo_selector.grouping.PhotoClusterer;
import com.tencent.tin.module.photo_selector.views.TinEmptyView;

import java.util.ArrayList;

class AlbumLoadTask extends UIAsyncTask {

    final LocalClusterPhotoListFragment fragment;
    private int albumMode;

    public AlbumLoadTask(LocalClusterPhotoListFragment fragment, int albumMode) {
        this.fragment = fragment;
        this.albumMode = albumMode;
    }

    /**
     * Mode 0 queries the fragment's bucket from local media, and any other mode reuses
     * footerImages. A null list yields a null clusterer, which onAlbumLoaded ignores, so the
     * fragment keeps its previous data.
     */
    protected PhotoClusterer loadAlbum(Object... params) {
        ArrayList images;
        if (this.albumMode == 0) {
            images = LocalMediaQuery.loadBucketImages(this.fragment.getActivity(), this.fragment.bucket);
        } else {
            images = this.fragment.footerImages;
        }

        PhotoClusterer clusterer;
        if (images == null) {
            clusterer = null;
        } else {
            clusterer = new PhotoClusterer(this.fragment.durationLimit1, this.fragment.durationLimit2,
                    this.fragment.durationLimit3, this.fragment.durationLimit4);
            clusterer.cluster(images);
        }

        return clusterer;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.loadAlbum(params);
    }

    protected void onAlbumLoaded(PhotoClusterer clusterer) {
        if (clusterer != null) {
            this.fragment.thumbnailLoader = clusterer;
            this.fragment.sections = clusterer.getGroups();
            this.fragment.images = this.fragment.thumbnailLoader.getImages();
            this.fragment.applyNavigationMode();
            // An adapter that is already attached means this is a reload, so a refresh is enough.
            // Otherwise the empty view, adapter and select listener are wired once here, with
            // displayMode 0 choosing the sectioned adapter and any other value the flat one.
            if (this.fragment.listView.getAdapter() != null) {
                this.fragment.onRefresh();
            } else {
                TinEmptyView emptyView = TinEmptyView.wrapWithEmptyView(this.fragment.listView, true);
                if (emptyView != null) {
                    emptyView.setMessage(StringResources.empty_local_album);
                    this.fragment.listView.setEmptyView(emptyView);
                }

                if (this.fragment.displayMode == 0) {
                    this.fragment.listView.setAdapter(this.fragment.sectionAdapter);
                    this.fragment.listView.setSelectChangedListener(this.fragment.sectionSelectListener);
                } else {
                    this.fragment.listView.setAdapter(this.fragment.flatAdapter);
                    this.fragment.listView.setSelectChangedListener(this.fragment.flatSelectListener);
                }

                if (this.fragment.initialPosition != 0) {
                    this.fragment.listView.setSelection(this.fragment.initialPosition);
                }
            }

            this.fragment.performFinish2();
        }

    }

    @Override
    protected void onPostExecute(Object result) {
        this.onAlbumLoaded((PhotoClusterer) result);
    }
}
