/*
 * Holds one parsed message-list response: the message items, more_url, logo_url and the hint text.
 * Only getMore_url computes its result; the other getters return the stored values.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;

import java.io.Serializable;
import java.util.List;

/**
 * 获取消息列表的返回domain bean
 *
 */
public final class GetMsgListNetRespondBean implements Serializable {

	private static final long serialVersionUID = 1602097299551693889L;

	/**
	 * 消息Bean列表数据
	 */
	private List<MessageItemBean> data;
	
	/**
	 * 用于获取更多
	 */
	private String more_url;
	
	/**
	 * 广告图片
	 */
	private String logo_url;
	
	/**
	 * 消息中心提示文字
	 */
	private String message_center_hint;

	public GetMsgListNetRespondBean(List<MessageItemBean> data,
			String more_url, String logo_url, String message_center_hint) {
		
		this.data = data;
		this.more_url = more_url;
		this.logo_url = logo_url;
		this.message_center_hint = message_center_hint;
	}

	/**
	 * A non-empty more_url such as "list?page=2" becomes "list?page=2&version=" followed by the
	 * version code from GlobalDataCacheForMemory. Null or "" is returned unchanged.
	 */
	public String getMore_url() {
		
		if (!TextUtils.isEmpty(more_url)) {
			
			// 版本参数只附加在返回值上，不改写字段
			return more_url + "&version=" +  GlobalDataCacheForMemory.getInstance.getVersion().getVersionCode();
		}
		
		
		return more_url;
	}

	/**
	 * Returns the stored list itself, so any change the caller makes is seen through this bean.
	 */
	public List<MessageItemBean> getData() {
		return data;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getMessage_center_hint() {
		return message_center_hint;
	}
}
