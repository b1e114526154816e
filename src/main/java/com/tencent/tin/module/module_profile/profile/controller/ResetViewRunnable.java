package com.tencent.tin.module.module_profile.profile.controller;

class ResetViewRunnable implements Runnable {
    final ProfileFragment owner;

    ResetViewRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Shows the outbox error state, and is skipped once the activity is gone or finishing.
     */
    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.showOutboxError();
        }
    }
}
