/*
 * Decides whether a raw server response counts as success and reports the outcome as a
 * MyNetRequestErrorBean. checkRespondDataError casts the input to String, parses it as a JSON
 * object and asks isResponseDateValidate whether its retcode equals the success code. Success
 * yields a bean from the no-argument constructor; every other outcome yields a bean carrying an
 * error code and a message.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper;

import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.IServerRespondDataTest;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.NetErrorCodeEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 网络返回数据是否有效验证
 *     %
 * </pre>
 * ****************************************************************************
 */
public final class NetRespondDataValidChecker implements IServerRespondDataTest {

    public NetRespondDataValidChecker() {
    }

    @Override
    public MyNetRequestErrorBean checkRespondDataError(
            Object netUnpackedData) {
        // A non-String argument throws ClassCastException here, outside the try, so it is not
        // turned into an error bean.
        String netUnpackedDataOfString = (String) netUnpackedData;
        boolean isValidate = false;
        String errorMessage = null;
        try {
            JSONObject resultData = new JSONObject(netUnpackedDataOfString);
            /* 判断返回数据是否有效，即就是判断返回的数据是否是预料之中或者本APP所需要的，有效的返回数据。 */
            isValidate = isResponseDateValidate(resultData);
            MyNetRequestErrorBean errorBean = null;

            if (isValidate) {
                /* 传递成功 */
                errorBean = new MyNetRequestErrorBean();
            } else {
                // For example, {"retcode":5,"retmsg":"x"} gives a bean with code 5 and message x;
                // a missing retcode falls back to the Server_Fail code, and a missing retmsg falls
                // back to the default text.
                errorMessage = resultData.optString("retmsg",
                        "服務器返回數據異常。");
                errorBean = new MyNetRequestErrorBean(
                        resultData.optInt("retcode",
                                NetErrorCodeEnum.NetErrorCodeEnum_Server_Fail
                                        .getErrorCode()), errorMessage);
            }

            return errorBean;

        } catch (JSONException e) {
            e.printStackTrace();

            // Text that does not parse as a JSON object ends up here and is reported with the
            // UnpackedResponseDataFailed code.
            errorMessage = " >>>>>>>>>>>> 校验返回数据是否有效失败，原因无法解析返回的数据！<<<<<<<<<<<";
            return new MyNetRequestErrorBean(
                    NetErrorCodeEnum.NetErrorCodeEnum_Server_UnpackedResponseDataFailed,
                    errorMessage);
        }
    }


    private boolean isResponseDateValidate(JSONObject resultData) throws JSONException {

        if (resultData == null) {
            return false;
        }

        // A missing retcode is replaced by the NONE code before it is compared with the success
        // code.
        if (resultData.optInt("retcode",
                NetErrorCodeEnum.NetErrorCodeEnum_NONE.getErrorCode()) == NetErrorCodeEnum.NetErrorCodeEnum_Server_Success.getErrorCode()) {
            return true;
        }

        return false;
    }

}
