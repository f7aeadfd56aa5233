// Stand-in for the hi-library config module (org.devio.hi.config.core.ConfigListener): told when new config values arrive.
package org.devio.hi.config.core;

import java.util.Map;

public interface ConfigListener {
    void onConfigUpdate(Map<String, ?> configMap);
}
