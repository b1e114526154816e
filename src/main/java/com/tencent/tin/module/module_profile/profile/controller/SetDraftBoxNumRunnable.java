/*
 * Carries a draft box count captured at construction and writes it to the profile view when run,
 * unless the activity is gone or finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class SetDraftBoxNumRunnable implements Runnable {
    final int draftBoxNum;
    final ProfileFragment owner;

    SetDraftBoxNumRunnable(ProfileFragment fragment, int draftBoxNum) {
        this.owner = fragment;
        this.draftBoxNum = draftBoxNum;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setDraftBoxNum(this.draftBoxNum);
        }
    }
}
