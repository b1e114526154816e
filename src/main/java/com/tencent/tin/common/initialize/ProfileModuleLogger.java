package com.tencent.tin.common.initialize;

/**
 * Base-layer log hook of the standalone profile module app: lines go to the app's log, as in
 * {@link NotificationModuleLogger}.
 */
final class ProfileModuleLogger extends NotificationModuleLogger {
}
