/*
 * Hands the fragment's current profile to the profile view when run, and skips it once the
 * fragment has no activity or the activity is finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class UpdateProfileRunnable implements Runnable {
    final ProfileFragment owner;

    UpdateProfileRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setProfileInfo(this.owner.profile);
        }
    }
}
