/*
 * Marker interface with no methods, implemented by the search view.
 */
package com.tencent.tin.search;

public interface SearchActionSource {
}
