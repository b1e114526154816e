/*
 * A checked exception that carries only the message passed to its constructor.
 */
package com.tencent.tin.account.util.shortcutbadger;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(final String message) {
        super(message);
    }
}
