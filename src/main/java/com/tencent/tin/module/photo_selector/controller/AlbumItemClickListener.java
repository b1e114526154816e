/*
 * Opens the tapped album in the hosting activity, or shows a toast when the row has no bucket, no
 * images or an empty name.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.module.photo_selector.StringResources;
import com.tencent.tin.module.photo_selector.model.BucketInfo;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumListFragment owner;

    AlbumItemClickListener(AlbumListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LocalAlbumActivity activity = (LocalAlbumActivity) this.owner.getActivity();
        // A fragment that is not attached has no activity, so the tap is ignored.
        if (activity != null) {
            BucketInfo bucket = this.owner.adapter.getBucket(position);
            // A null bucket means the position is outside the list, because getBucket returns null
            // there instead of throwing.
            if (bucket == null || bucket.getImageCount() <= 0 || bucket.getBucketName() == null || bucket.getBucketName().length() == 0) {
                ToastUtil.show(activity, StringResources.this_bucket_is_empty);
                return;
            }
            activity.openAlbum(bucket);
        }
    }
}
