/*
 * Runs a domain-bean request from start to end through strategy objects. A tool factory, looked up
 * by the bean's class name, supplies the parameter parser, the URL path and the response parser.
 * The engine helper singleton supplies the public parameters, URL splicing, unpacking and the
 * server-error check. Setup errors are reported at once and no request is sent. Otherwise the HTTP
 * engine's callback unpacks, checks and parses the reply. Every outcome reaches the listener
 * through finish, except that a cancelled request is reported nothing.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.domainbean_model.DomainBeanHelperClassNameMapping;
import com.beldelin.platform.fbsdk.libs.domainbean_model.IMoreUrlNetRequestBean;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.EngineHelperSingleton;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.HttpEngineFactoryMethodSingleton;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IDomainBeanRequestAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.INetRequestIsCancelled;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.NetErrorCodeEnum;

import java.util.Map;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 网络请求的门面: request bean -> data dictionary (+ public parameters) -> URL -> HTTP engine
 *     % -> unpack -> check -> respond bean. The listener may be null; a UI-control listener gets
 *     % onBegin first and onEnd last. The results arrive on the thread that made the request.
 * </pre>
 * ****************************************************************************
 */
public enum NetworkEngineFacade {
    /**
     * Enum singleton; the mapping below is created once and shared by every request.
     */
    getInstance;

    private final DomainBeanHelperClassNameMapping domainBeanHelperClassNameMapping = new DomainBeanHelperClassNameMapping();

    public INetRequestHandle requestDomainBean(Object netRequestDomainBean, final IDomainBeanAsyncHttpResponseListener listener) {
        if (listener instanceof IDomainBeanAsyncHttpResponseListenerWithUIControl) {
            ((IDomainBeanAsyncHttpResponseListenerWithUIControl) listener).onBegin();
        }
        final IDomainBeanAbstractFactory domainBeanToolsFactory;
        String url;
        Map<String, String> dataDictionary;
        try {
            // The key is the request bean's full class name. A null request bean throws
            // NullPointerException here and ends as a programming error.
            String factoryClassName = domainBeanHelperClassNameMapping.getTargetClassNameForKey(netRequestDomainBean.getClass().getName());
            if (factoryClassName == null) {
                throw new IllegalArgumentException("没有找到业务Bean的工具工厂: " + netRequestDomainBean.getClass().getName());
            }
            // A new factory is made by reflection for each request, so each factory class needs an
            // accessible no-argument constructor.
            domainBeanToolsFactory = (IDomainBeanAbstractFactory) Class.forName(factoryClassName).newInstance();
            dataDictionary = domainBeanToolsFactory.getParseDomainBeanToDDStrategyObject().parseDomainBeanToDataDictionary(netRequestDomainBean);
            // Public parameters are added after the bean's own, so on a duplicate key the public
            // value wins; the parser must return a mutable map.
            dataDictionary.putAll(EngineHelperSingleton.getInstance.getNetRequestPublcParametersMaker().getPublicParaeters());
            url = null;
            // A bean that carries its own URL in more_url skips path splicing; a null or empty
            // more_url falls back to the spliced URL.
            if (netRequestDomainBean instanceof IMoreUrlNetRequestBean) {
                url = ((IMoreUrlNetRequestBean) netRequestDomainBean).getMore_url();
            }
            if (TextUtils.isEmpty(url)) {
                url = EngineHelperSingleton.getInstance.getSpliceFullUrlByDomainBeanSpecialPathStrategyObject()
                        .getFullUrlByDomainBeanSpecialPath(domainBeanToolsFactory.getSpecialPath(netRequestDomainBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reported synchronously, before this method returns, so a UI-control listener gets
            // both onBegin and onEnd within this call.
            finish(listener, null, new MyNetRequestErrorBean(NetErrorCodeEnum.NetErrorCodeEnum_Client_ProgrammingError, e.getMessage()));
            // No request is sent in this case.
            return new NetRequestHandleNilObject();
        }

        // The anonymous listener captures the factory, so the reply is parsed by the same bean's
        // strategy.
        return HttpEngineFactoryMethodSingleton.getInstance.requestDomainBean(url, dataDictionary, new IDomainBeanRequestAsyncHttpResponseListener() {
            @Override
            public void onSuccess(INetRequestIsCancelled requestIsCancelled, Object netRespondRawData) {
                // A cancelled request's reply is dropped, and the listener hears nothing more.
                if (requestIsCancelled.isCancelled()) {
                    return;
                }
                Object unpackedData = EngineHelperSingleton.getInstance.getNetRespondEntityDataUnpackStrategyObject()
                        .unpackNetRespondRawEntityData(netRespondRawData);
                // The check returns an error bean even when the reply is good; only the
                // Http_Success code goes on to parsing.
                MyNetRequestErrorBean errorBean = EngineHelperSingleton.getInstance.getServerRespondDataTestStrategyObject()
                        .checkRespondDataError(unpackedData);
                if (errorBean.getErrorCodeEnum() != NetErrorCodeEnum.NetErrorCodeEnum_Http_Success) {
                    finish(listener, null, errorBean);
                    return;
                }
                Object respondDomainBean;
                try {
                    // Example with the login parser: a body {"retmsg":"ok"} that passes the check
                    // becomes a LoginNetRespondBean whose retmsg is "ok".
                    respondDomainBean = domainBeanToolsFactory.getParseNetRespondDataToDomainBeanStrategyObject()
                            .parseNetRespondDataToDomainBean(unpackedData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // e.toString keeps the exception's class name along with its message, unlike
                    // the getMessage used for setup errors.
                    finish(listener, null, new MyNetRequestErrorBean(
                            NetErrorCodeEnum.NetErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed, e.toString()));
                    return;
                }
                finish(listener, respondDomainBean, null);
            }

            @Override
            public void onFailure(INetRequestIsCancelled requestIsCancelled, int statusCode, Throwable error) {
                if (requestIsCancelled.isCancelled()) {
                    return;
                }
                // The HTTP status becomes the error code, and a null error gives an empty message.
                finish(listener, null, new MyNetRequestErrorBean(statusCode, error == null ? "" : error.toString()));
            }
        });
    }

    /** Hands the result, or the error when there is one, to the listener, then ends a UI-control listener. */
    private static void finish(IDomainBeanAsyncHttpResponseListener listener, Object respondDomainBean, MyNetRequestErrorBean errorBean) {
        // With a null listener the request runs without reporting anything.
        if (listener == null) {
            return;
        }
        // Exactly one of onFailure and onSuccess runs, chosen by whether errorBean is set.
        if (errorBean != null) {
            listener.onFailure(errorBean);
        } else {
            listener.onSuccess(respondDomainBean);
        }
        // onEnd follows the result callback and pairs with the onBegin sent at the start of
        // requestDomainBean.
        if (listener instanceof IDomainBeanAsyncHttpResponseListenerWithUIControl) {
            ((IDomainBeanAsyncHttpResponseListenerWithUIControl) listener).onEnd();
        }
    }
}
