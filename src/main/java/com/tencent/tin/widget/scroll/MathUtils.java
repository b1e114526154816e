package com.tencent.tin.widget.scroll;

/**
* utils about math
 */
public final class MathUtils {

    /**
     * 数字max-min限制
     * @param v 原始数字
     * @param min 小限制
     * @param max 大限制
     * @return 处理后的数字
     */
    public static float clamp(float v, float min, float max){
        // clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0. If min > max, max wins.
        return Math.min(max, Math.max(min, v));
    }

}
