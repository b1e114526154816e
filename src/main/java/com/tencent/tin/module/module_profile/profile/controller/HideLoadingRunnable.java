/*
 * Hides the profile view's loading indicator when run, and skips the call once the fragment has no
 * activity or the activity is finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class HideLoadingRunnable implements Runnable {
    final ProfileFragment owner;

    HideLoadingRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.showLoading(false);
        }
    }
}
