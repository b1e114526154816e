/*
 * Raw subclass of BusinessManager with no members of its own, so its value and listener types fall
 * back to Object.
 */
package com.tencent.tin.base.business;

public class TinBusinessManager extends BusinessManager {

}
