/*
 * Deferred step that opens the upgrade dialog from a stored AppUpgradeRsp; TinBusinessService
 * posts it with a five-second delay.
 */
package com.tencent.tin.base.business;

import QUALEBEX.AppUpgradeRsp;

class UpgradeDialogRunnable implements Runnable {

    final TinBusinessService service;
    final AppUpgradeRsp upgradeRsp ;

    UpgradeDialogRunnable(TinBusinessService service, AppUpgradeRsp upgradeRsp){
        this.service = service;
        this.upgradeRsp = upgradeRsp;
    }

    @Override
    public void run() {

        // mustUpgrade is true only for result 3, the one result that is shown only when
        // shouldShowNewVersion allows it.
        service.showUpgradeDialog(
            upgradeRsp.url, upgradeRsp.title, upgradeRsp.description,
            upgradeRsp.result == 3
        );

    }
}
