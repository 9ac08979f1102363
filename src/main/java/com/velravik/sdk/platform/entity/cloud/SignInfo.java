/*
 * Holds the signature details for one named item: result code, name, size, signature and time
 * range.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * 签名信息
 */
public class SignInfo {

	int ret_code;
	String name;
	long size;
	String sign;
	long start_time;
	long time_len;

	public int getRet_code() {
		return ret_code;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String getSign() {
		return sign;
	}

	public long getStart_time() {
		return start_time;
	}

	public long getTime_len() {
		return time_len;
	}

	@Override
	public String toString() {
		// Prints only ret_code, name, size and sign; start_time and time_len are left out.
		return "SignInfo{" +
				"ret_code=" + ret_code +
				", name='" + name + '\'' +
				", size=" + size +
				", sign='" + sign + '\'' +
				'}';
	}
}
