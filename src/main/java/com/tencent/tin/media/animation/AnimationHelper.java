/*
 * Empty package-private class with no members and no behaviour.
 */
package com.tencent.tin.media.animation;

class AnimationHelper {
}
