/*
 * Merges a batch of per-module settings into a TinConfig's shared map, then calls the owner's
 * notify(1). TinConfig posts this task with a delay.
 */
package com.tencent.tin.common;

import com.tencent.tin.common.util.log.Logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ConfigMergeTask implements Runnable {
    final TinConfig owner;
    final Map updates;

    ConfigMergeTask(TinConfig owner, Map updates) {
        this.owner = owner;
        this.updates = updates;
    }

    @Override
    public void run() {
        try {
            // Merge each module's values into the existing ones, then notify observers
            for (Map.Entry<String, Map<String, Object>> kv : (Set<Map.Entry<String, Map<String, Object>>>) this.updates.entrySet()) {
                final Map<String, Object> myConfig = kv.getValue();
                if (myConfig != null) {
                    ConcurrentHashMap<String, Object> srcConfig = this.owner.configs.get(kv.getKey());
                    if (srcConfig == null) {
                        srcConfig = new ConcurrentHashMap<String, Object>();
                    }
                    // Keys present in both maps are overwritten and other keys are kept, so {a=1,
                    // b=2} merged with {b=3} gives {a=1, b=3}. A null key or value throws here.
                    // The catch below logs it, modules already merged stay merged, and notify is
                    // skipped.
                    srcConfig.putAll(myConfig);
                    this.owner.configs.put(kv.getKey(), srcConfig);
                }
            }
            this.owner.notify(1);
        } catch (Exception ex) {
            Logger.e("TinConfig", ex.getMessage(), ex);
        }
    }
}
