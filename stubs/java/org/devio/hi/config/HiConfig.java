// Stand-in for the hi-library config module (org.devio.hi.config.HiConfig): a process-wide key/value config; feed(...) stores new values and tells the listeners.
package org.devio.hi.config;

import androidx.annotation.Nullable;

import org.devio.hi.config.core.ConfigListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HiConfig {
    private static final HiConfig INSTANCE = new HiConfig();

    private final Map<String, Object> mConfig = new HashMap<>();
    private final List<ConfigListener> mListeners = new ArrayList<>();

    private HiConfig() {
    }

    public static HiConfig getInstance() {
        return INSTANCE;
    }

    /** The value of key as text, or null when it has not been fed. */
    @Nullable
    public synchronized String getStringConfig(String key) {
        Object value = mConfig.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public synchronized void addListener(ConfigListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Stores the values (the remote side calls this when a config arrives) and tells every listener. */
    public void feed(Map<String, ?> configMap) {
        List<ConfigListener> listeners;
        synchronized (this) {
            mConfig.putAll(configMap);
            listeners = new ArrayList<>(mListeners);
        }
        Map<String, ?> update = Collections.unmodifiableMap(configMap);
        for (ConfigListener listener : listeners) {
            listener.onConfigUpdate(update);
        }
    }
}
