/*
 * Reloads the profile for the tag that is current at run time; unlike the view updaters, it has no
 * activity check.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class ReloadRunnable implements Runnable {
    final ProfileFragment owner;

    ReloadRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshProfile(this.owner.currentTag);
    }
}
