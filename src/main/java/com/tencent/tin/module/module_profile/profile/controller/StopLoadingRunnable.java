/*
 * Turns off the profile view's loading indicator, and does nothing when the fragment has no
 * activity or the activity is finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class StopLoadingRunnable implements Runnable {
    final ProfileFragment owner;

    StopLoadingRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.showLoading(false);
        }
    }
}
