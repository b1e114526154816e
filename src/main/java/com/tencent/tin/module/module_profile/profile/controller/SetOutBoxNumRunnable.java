/*
 * Carries an outbox count captured at construction and hands it to the profile view on run,
 * skipped once the activity is gone or finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class SetOutBoxNumRunnable implements Runnable {
    final int outBoxNum;
    final ProfileFragment owner;

    SetOutBoxNumRunnable(ProfileFragment fragment, int outBoxNum) {
        this.owner = fragment;
        this.outBoxNum = outBoxNum;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setOutBoxNum(this.outBoxNum);
        }
    }
}
