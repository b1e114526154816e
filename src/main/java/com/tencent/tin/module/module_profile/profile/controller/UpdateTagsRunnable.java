/*
 * Pushes the fragment's tag list, read at run time, into the profile view, skipped once the
 * activity is gone or finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class UpdateTagsRunnable implements Runnable {
    final ProfileFragment owner;

    UpdateTagsRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setTagDatas(this.owner.tagList);
        }
    }
}
