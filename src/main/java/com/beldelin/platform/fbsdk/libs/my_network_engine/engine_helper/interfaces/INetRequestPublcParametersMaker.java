/*
 * Contract for building the common name/value request parameters as a string map.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces;

import java.util.Map;

public interface INetRequestPublcParametersMaker {

    public Map<String, String> getPublicParaeters();
}
