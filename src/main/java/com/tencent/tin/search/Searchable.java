package com.tencent.tin.search;

/**
 * Marker with no members; SearchView and SearchHistoryItemView implement it.
 */
public interface Searchable {
}
