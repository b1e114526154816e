/*
 * Empty final class that declares no fields or methods.
 */
package com.tencent.tin.module.feedcomponent;

public final class FeedComponentAttr {
}
