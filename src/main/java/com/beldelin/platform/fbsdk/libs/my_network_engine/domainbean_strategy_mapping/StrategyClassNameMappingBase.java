/*
 * Looks up a class name by string key in a map that subclasses fill. A null key, an empty key or
 * an unknown key all give null.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_strategy_mapping;

import java.util.HashMap;
import java.util.Map;

public abstract class StrategyClassNameMappingBase {

    /**
     * Starts empty, and nothing in this class writes to it.
     */
    protected Map<String, String> strategyClassesNameMappingList = new HashMap();

    public String getTargetClassNameForKey(String parseStrategyClassesKey) {
        String parseStrategyClassesName = null;

        if (parseStrategyClassesKey != null && !parseStrategyClassesKey.equals(""))
            parseStrategyClassesName = strategyClassesNameMappingList.get(parseStrategyClassesKey);

        return parseStrategyClassesName;
    }
}
