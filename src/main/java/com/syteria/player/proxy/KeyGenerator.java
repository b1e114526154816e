/*
 * Contract for turning a URL into the key that names its cached data and its registered listeners.
 */
package com.syteria.player.proxy;

/**
 * Key generator used by cache
 */
public interface KeyGenerator {
    String generateKey(String url);
}
