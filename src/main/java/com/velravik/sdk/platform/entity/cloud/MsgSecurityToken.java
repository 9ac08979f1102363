/*
 * Holds a token for a device message. It carries a URL prefix, suffix and signature list for the
 * main content, and a separate prefix, suffix and signature list for attachments. offset is the
 * only field a caller can change.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * 获取消息鉴权Token
 */
public class MsgSecurityToken {

	String device_id;
	String msg_id;
	String url_prefix;
	String url_suffix;
	/**
	 * Signatures that pair with url_prefix and url_suffix; att_info pairs with the att_ URL fields
	 * instead.
	 */
	List<SignInfo> sign_info;
	String att_url_prefix;
	String att_url_suffix;
	List<SignInfo> att_info;
	/**
	 * Starts at 0 and is changed only through setOffset; it is the one mutable field here.
	 */
	int offset = 0;

	public String getDevice_id() {
		return device_id;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getUrl_prefix() {
		return url_prefix;
	}

	public String getUrl_suffix() {
		return url_suffix;
	}

	public List<SignInfo> getSign_info() {
		return sign_info;
	}

	public String getAtt_url_prefix() {
		return att_url_prefix;
	}

	public String getAtt_url_suffix() {
		return att_url_suffix;
	}

	public List<SignInfo> getAtt_info() {
		return att_info;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public String toString() {
		// Leaves out offset, so two tokens that differ only in offset print the same.
		return "MsgSecurityToken{" +
				"device_id='" + device_id + '\'' +
				", msg_id='" + msg_id + '\'' +
				", url_prefix='" + url_prefix + '\'' +
				", url_suffix='" + url_suffix + '\'' +
				", sign_info=" + sign_info +
				", att_url_prefix='" + att_url_prefix + '\'' +
				", att_url_suffix='" + att_url_suffix + '\'' +
				", att_info=" + att_info +
				'}';
	}
}
