/*
 * Maps fragment classes to the activity classes that host them, with an optional lookup up the
 * superclass chain. Each lookup caches what it finds, including a miss, under the class asked for.
 */
package com.tencent.tin.base.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashMap;

final class FragmentActivityMap<T extends Fragment, V extends Activity> {
    /**
     * Stored in place of a null activity class, so a cached miss differs from a missing key;
     * getActivityClass returns it as null.
     */
    private static final Class<?> NO_ACTIVITY = Object.class;

    private final HashMap<Class, Class> mappings = new HashMap<>();
    private final boolean searchSuperclasses;

    public FragmentActivityMap(boolean searchSuperclasses) {
        this.searchSuperclasses = searchSuperclasses;
    }

    public void putMapping(Class<? extends T> fragmentClass, Class<? extends V> activityClass) {
        mappings.put(fragmentClass, activityClass != null ? activityClass : NO_ACTIVITY);
    }

    public Class<? extends V> getActivityClass(Class<? extends T> fragmentClass) {
        Class mapping = mappings.get(fragmentClass);
        // Example: with B extending A and A mapped to X, getActivityClass(B) misses, finds X on A
        // and caches B to X. A later putMapping on A leaves that cached B entry unchanged.
        if (mapping == null && searchSuperclasses) {
            mapping = findMappedSuperclass(fragmentClass);
            if (mapping != null) {
                mappings.put(fragmentClass, mapping);
            } else {
                mappings.put(fragmentClass, NO_ACTIVITY);
            }
        }
        if (mapping == NO_ACTIVITY) {
            mapping = null;
        }
        return mapping;
    }

    private Class<? extends V> findMappedSuperclass(Class<? extends T> fragmentClass) {
        do {
            fragmentClass = (Class<? extends T>) fragmentClass.getSuperclass();
            // The walk stops at Fragment without looking up a mapping for Fragment itself.
            if (Fragment.class.equals(fragmentClass)) {
                return null;
            }
            Class mapping = mappings.get(fragmentClass);
            if (mapping != null) {
                return mapping;
            }
        } while (true);
    }
}
