/*
 * Central place that picks the concrete helper strategies the network engine uses. They pack
 * request entities, unpack raw responses, check responses for server errors, build full URLs from
 * a bean's path and make the common request parameters. Each getter builds a new object on every
 * call, so the helpers share no state between requests and no call order is required.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper;

import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper.NetRequestEntityDataPackageForKulunFBSdk;
import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper.NetRequestPublcParametersMaker;
import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper.NetRespondDataValidChecker;
import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper.NetRespondEntityDataUnpackForBeldelinFBSdk;
import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper.SpliceFullUrlByDomainBeanSpecialPathForBeldelinFBSdk;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRequestEntityDataPackage;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRequestPublcParametersMaker;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRespondRawEntityDataUnpack;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.IServerRespondDataTest;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

/**
 * The single enum constant gives one instance created by the JVM. The enum has no fields, so its
 * only content is the choice of implementations below.
 */
public enum EngineHelperSingleton {
    getInstance;

    /**
     * Changing the class returned here changes it for every caller that goes through this enum.
     */
    public INetRequestEntityDataPackage getNetRequestEntityDataPackageStrategyObject() {
        return new NetRequestEntityDataPackageForKulunFBSdk();
    }

    public INetRespondRawEntityDataUnpack getNetRespondEntityDataUnpackStrategyObject() {
        return new NetRespondEntityDataUnpackForBeldelinFBSdk();
    }

    public IServerRespondDataTest getServerRespondDataTestStrategyObject() {
        return new NetRespondDataValidChecker();
    }

    public ISpliceFullUrlByDomainBeanSpecialPath getSpliceFullUrlByDomainBeanSpecialPathStrategyObject() {
        return new SpliceFullUrlByDomainBeanSpecialPathForBeldelinFBSdk();
    }

    public INetRequestPublcParametersMaker getNetRequestPublcParametersMaker() {
        return new NetRequestPublcParametersMaker();
    }
}
