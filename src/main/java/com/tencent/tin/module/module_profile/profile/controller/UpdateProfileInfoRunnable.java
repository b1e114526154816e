/*
 * Pushes the fragment's profile, read at run time, into the profile view unless the activity is
 * gone or finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class UpdateProfileInfoRunnable implements Runnable {
    final ProfileFragment owner;

    UpdateProfileInfoRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setProfileInfo(this.owner.profile);
        }
    }
}
