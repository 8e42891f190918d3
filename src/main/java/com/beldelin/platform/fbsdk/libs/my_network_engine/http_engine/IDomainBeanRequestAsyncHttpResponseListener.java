package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

/**
 * Both callbacks get the cancel flag, so handlers can drop the results of cancelled requests.
 */
public interface IDomainBeanRequestAsyncHttpResponseListener {

    // Called when request succeeds
    void onSuccess(INetRequestIsCancelled requestIsCancelled, Object domainBeanObject);

    // Called when call failed
    void onFailure(INetRequestIsCancelled requestIsCancelled, int statusCode, Throwable error);
}
