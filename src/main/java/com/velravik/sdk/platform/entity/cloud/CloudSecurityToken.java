/*
 * Holds a token for cloud video: device, channel, times, a count and offset, URL prefix and
 * suffix, and a list of per-item signatures. The fields are package-private and have no setters,
 * so this class only exposes them through getters.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * 获取云视频鉴权Token
 */
public class CloudSecurityToken {

	String device_id;
	int chan_no;
	long cur_time;
	int num;
	int offset;
	long time_len;
	String url_prefix;
	String url_suffix;
	/**
	 * One SignInfo per signed item, each with its own name, size, signature and time range; may be
	 * null if never filled.
	 */
	List<SignInfo> sign_info;

	public String getDevice_id() {
		return device_id;
	}

	public int getChan_no() {
		return chan_no;
	}

	public long getCur_time() {
		return cur_time;
	}

	public int getNum() {
		return num;
	}

	public int getOffset() {
		return offset;
	}

	public long getTime_len() {
		return time_len;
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

	@Override
	public String toString() {
		// Prints sign_info through List.toString, which in turn calls each SignInfo's own
		// toString.
		return "CloudSecurityToken{" +
				"device_id='" + device_id + '\'' +
				", chan_no=" + chan_no +
				", cur_time=" + cur_time +
				", num=" + num +
				", offset=" + offset +
				", time_len=" + time_len +
				", url_prefix='" + url_prefix + '\'' +
				", url_suffix='" + url_suffix + '\'' +
				", sign_info=" + sign_info +
				'}';
	}
}
