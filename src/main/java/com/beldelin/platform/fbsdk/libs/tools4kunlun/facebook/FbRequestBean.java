/*
 * An immutable-by-construction description of one Facebook request-dialog send: recipient, title,
 * message, whether it is an invite, an action type and an optional object id. It is assembled
 * through FbRequestBeanBuilder, whose constructor takes the required values and whose setObjectId
 * is optional. FbSdkUtils reads the package-private fields directly.
 */
package com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook;

public class FbRequestBean {
	/**
	 * Package-private so FbSdkUtils.sendRequestDialog can read every field without getters.
	 */
	SETPROPSLOG_ACTION actionType;
	boolean isInvite;
	String objectId;
	String message;
	String title;
	String toFbId;
	
	private FbRequestBean(FbRequestBeanBuilder bulder){
		this.actionType = bulder.actionType;
		this.toFbId = bulder.toFbId;
		this.title= bulder.title;
		this.message = bulder.message;
		this.objectId = bulder.objectId;
		this.isInvite = bulder.isInvite;
	}
	
	public static class FbRequestBeanBuilder{
		SETPROPSLOG_ACTION actionType;
		/**
		 * Defaults to empty, so sendRequestDialog leaves out action_type and object_id unless
		 * setObjectId is called with a non-empty value.
		 */
		String objectId = "";
		boolean isInvite;
		String message;
		String title;
		String toFbId;
		public FbRequestBeanBuilder(String toFbId,String title,String message,boolean isInvite, SETPROPSLOG_ACTION actionType){
			this.toFbId = toFbId;
			this.title = title;
			this.message = message;
			this.isInvite = isInvite;
			this.actionType = actionType;
		}
		
		public FbRequestBeanBuilder setObjectId(String objectId){
			this.objectId = objectId;
			return this;
		}
		
		public FbRequestBean build(){
			return new FbRequestBean(this);
		}
		
	}

	/**
	 * facebook setPropsLog(Action) 枚举类
	 */
	public enum SETPROPSLOG_ACTION{
		/**
		 * The tag, not actionId, is what sendRequestDialog sends as the action_type parameter.
		 */
		SEND("1","send"),
		ASKFOR("2","askfor"),
		INVITE("3","invite");
		String actionId;
		String tag;
		
		SETPROPSLOG_ACTION(String actionId,String tag){
			this.actionId = actionId;
			this.tag = tag;
		}
		
		public String getActionId(){
			return this.actionId;
		}
		public String getTag(){
			return this.tag;
		}
		
	}
	
	
}
