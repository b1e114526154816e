/*
 * Picks a size threshold from the configured album image dimensions.
 */
package com.tencent.miniqqmusic.basic.settings;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;

public class ThresholdConfig {
    private static int threshold = 82;
    private static ThresholdConfig instance;

    /**
     * 清除实例，并按专辑图尺寸重新选择阈值
     */
    public static void reset() {
        instance = null;

        // Example: a 120x120 album gives 240 > 232, so the threshold is 150. A 116x116 album gives
        // exactly 232, which is not greater, so it is 82.
        if(MiniQQMusicConfig.getAlbumWidth() + MiniQQMusicConfig.getAlbumHeight() > 232) {
            threshold = 150;
        } else {
            threshold = 82;
        }
    }
}
