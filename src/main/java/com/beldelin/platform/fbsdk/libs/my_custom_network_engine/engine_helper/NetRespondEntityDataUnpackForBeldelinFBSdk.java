/*
 * Acts as the unpack strategy that the facade calls after a successful HTTP reply and before the
 * server-error check.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper;

import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRespondRawEntityDataUnpack;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's server sends plain UTF-8 text: the raw response body (byte[]) becomes a String, and a
 * missing body an empty one.
 */
public class NetRespondEntityDataUnpackForBeldelinFBSdk implements INetRespondRawEntityDataUnpack {

    @Override
    public Object unpackNetRespondRawEntityData(Object netRespondRawData) {
        // A missing body still gives a String, so the later steps receive text.
        if (netRespondRawData == null) {
            return "";
        }
        // Anything but a byte array fails this cast with ClassCastException, and UTF-8 decoding
        // replaces malformed bytes instead of throwing.
        return new String((byte[]) netRespondRawData, StandardCharsets.UTF_8);
    }
}
