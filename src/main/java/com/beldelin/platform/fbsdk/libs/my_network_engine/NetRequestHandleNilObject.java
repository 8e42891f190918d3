/*
 * A request handle that does nothing: idle() always returns true, and cancel() has no effect.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine;

public class NetRequestHandleNilObject implements INetRequestHandle {

    @Override
    public boolean idle() {
        return true;
    }

    @Override
    public void cancel() {

    }

}
