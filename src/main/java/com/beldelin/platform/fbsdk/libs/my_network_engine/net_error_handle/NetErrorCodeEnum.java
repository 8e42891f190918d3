/*
 * Maps each network, client and server outcome to an int code and resolves raw codes back to
 * constants. Codes are grouped into HTTP codes, client codes from 1000, server codes from 2000,
 * and server business results 0 and 1, with -2014 as the unknown marker.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle;

/**
 * 网络异常Enum<br>
 *
 */
public enum NetErrorCodeEnum {

	/**
	 * 未知网络异常
	 */
	NetErrorCodeEnum_NONE	(-2014),

	/**
	 * 网络异常
	 */
	NetErrorCodeEnum_HTTP_Error	(0),
	
	/**
	 * URL不存在(404)
	 */
	kNetErrorCodeEnum_HTTP_NotFound	(404),
	
	/**
	 * 请求成功(200)
	 */
	NetErrorCodeEnum_Http_Success	(200),

	/**
	 * 未知客户端异常
	 */
	NetErrorCodeEnum_Client_Error		(1000),
	
	/**
	 * 客户端程序异常
	 */
	NetErrorCodeEnum_Client_ProgrammingError		(NetErrorCodeEnum_Client_Error.getErrorCode() + 1),
	
	/**
	 * 客户端请求超时
	 */
	NetErrorCodeEnum_Client_TimeOut		(NetErrorCodeEnum_Client_Error.getErrorCode() + 2),
	
	/**
	 * 未知服务器异常
	 */
	NetErrorCodeEnum_Server_Error		(2000),

	/**
	 * 响应数据为空
	 */
	NetErrorCodeEnum_Server_NoResponseData		(NetErrorCodeEnum_Server_Error.getErrorCode() + 1),

	/**
	 * 解包返回数据失败
	 */
	NetErrorCodeEnum_Server_UnpackedResponseDataFailed		(NetErrorCodeEnum_Server_Error.getErrorCode() + 2),

	/**
	 * 解析响应字串成对应JavaBean失败
	 */
	NetErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed		(NetErrorCodeEnum_Server_Error.getErrorCode() + 4),

	/**
	 * 服务器处理该请求成功！
	 */
	NetErrorCodeEnum_Server_Success		(0),

	/**
	 * 服务器处理该请求失败！
	 */
	NetErrorCodeEnum_Server_Fail		(1);

	/*************************************/

	/**
	 * 
	 * 错误码
	 * */
	private final int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Derived constants call getErrorCode() on base constants declared earlier, so the bases
	 * already exist when they are built. For example, ProgrammingError is 1001, TimeOut is 1002,
	 * NoResponseData is 2001 and ParseNetRespondStringToDomainBeanFailed is 2004.
	 */
	private NetErrorCodeEnum(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 根据 errorCode 获取 对应的网络异常码
	 * 
	 * @param errorCode
	 * @return ---
	 */
	public static NetErrorCodeEnum valueOfErrorCode(int errorCode) {

		// An exact match wins in declaration order, so shared codes resolve to the earlier
		// constant: 0 gives NetErrorCodeEnum_HTTP_Error, never NetErrorCodeEnum_Server_Success.
		for (NetErrorCodeEnum errorCodeEnum : NetErrorCodeEnum.values()) {
			if (errorCodeEnum.getErrorCode() == errorCode) {
				return errorCodeEnum;
			}
		}
		
		// Unmatched codes strictly between 0 and 1000, such as 403 or 500, fall back to the
		// generic HTTP error. Code 1 never reaches this line because NetErrorCodeEnum_Server_Fail
		// matches it first.
		if (errorCode > NetErrorCodeEnum_HTTP_Error.getErrorCode() && errorCode < NetErrorCodeEnum_Client_Error.getErrorCode()) {
			return NetErrorCodeEnum_HTTP_Error;
		}
		
		// Everything else maps here, for example negatives other than -2014, gaps like 1003 or
		// 2003, and 3000 or above.
		return NetErrorCodeEnum_NONE;
	}
}
