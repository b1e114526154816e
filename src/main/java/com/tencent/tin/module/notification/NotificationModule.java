/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.tin.module.notification;

public final class NotificationModule {
}
