package com.tencent.tin.common.initialize;

/**
 * Base-layer log hook of the standalone publish module app: lines go to the app's log, as in
 * {@link NotificationModuleLogger}.
 */
final class PublishModuleLogger extends NotificationModuleLogger {
}
