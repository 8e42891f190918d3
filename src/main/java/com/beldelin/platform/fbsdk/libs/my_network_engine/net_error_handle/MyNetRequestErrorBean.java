/*
 * A serializable, cloneable holder for a network result code and its message. It starts as the
 * HTTP 200 success constant with "OK", can be built from an enum or a raw int code, and can be
 * overwritten in place from another bean or reset to those defaults.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle;

import java.io.Serializable;

/**
 * 网络异常Bean<br>
 */
public final class MyNetRequestErrorBean implements Serializable, Cloneable {

	private static final long serialVersionUID = 4841567150604927632L;

	/**
	 * 网络响应码
	 */
	private NetErrorCodeEnum errorCodeEnum = NetErrorCodeEnum.NetErrorCodeEnum_Http_Success;

	/**
	 * 网络响应描述
	 */
	private String errorMessage = "OK";

	public MyNetRequestErrorBean() {
		super();
	}

	/**
	 * @param errorCodeEnum
	 * @param errorMessage
	 */
	public MyNetRequestErrorBean(NetErrorCodeEnum errorCodeEnum,
								 String errorMessage) {
		super();
		this.errorCodeEnum = errorCodeEnum;
		this.errorMessage = errorMessage;
	}

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public MyNetRequestErrorBean(int errorCode,
								 String errorMessage) {
		// The raw code goes through NetErrorCodeEnum.valueOfErrorCode, so 404 becomes
		// kNetErrorCodeEnum_HTTP_NotFound, 500 becomes NetErrorCodeEnum_HTTP_Error and 5000
		// becomes NetErrorCodeEnum_NONE.
		this(NetErrorCodeEnum.valueOfErrorCode(errorCode), errorMessage);
	}

	/**
	 * Copies both fields from the source. A null source resets this bean to the same defaults the
	 * no-arg constructor gives.
	 */
	public void reinitialize(MyNetRequestErrorBean srcObject) {
		if (srcObject != null) {
			this.errorCodeEnum = srcObject.errorCodeEnum;
			this.errorMessage = srcObject.errorMessage;
		} else {
			this.errorCodeEnum = NetErrorCodeEnum.NetErrorCodeEnum_Http_Success;
			this.errorMessage = "OK";
		}
	}

	public NetErrorCodeEnum getErrorCodeEnum() {
		return errorCodeEnum;
	}

	public int getErrorCode() {
		return errorCodeEnum.getErrorCode();
	}

	public void setErrorCodeEnum(NetErrorCodeEnum errorCodeEnum) {
		this.errorCodeEnum = errorCodeEnum;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Returns a shallow copy; both fields are an enum constant and an immutable String, so the
	 * copy shares nothing mutable. If CloneNotSupportedException is caught, the exception is
	 * printed and null is returned.
	 */
	@Override
	public MyNetRequestErrorBean clone() {

		MyNetRequestErrorBean o = null;

		try {
			o = (MyNetRequestErrorBean) super.clone();

			o.errorCodeEnum = this.errorCodeEnum;
			o.errorMessage = this.errorMessage;
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return o;
	}

	@Override
	public String toString() {
		return "NetErrorBean [errorCodeEnum=" + errorCodeEnum
				+ ", errorMessage=" + errorMessage + "]";
	}
}
