/*
 * Numbers client platforms 1 to 11 and converts a number back to its constant by reflecting over
 * the enum's public fields.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * 客户端类型
 */
public enum ClientType {
    PHONE_ANDROID(1),// 安卓手机
	PHONE_IOS(2),// IOS手机
	PHONE_WP(3),// WindowsPhone手机
	PAD_ANDROID(4),// 安卓平板
	PAD_IOS(5),// IPAD
	PAD_WP(6),// Windows平板
	PC_WINDOWS(7),// Windows电脑
	PC_MAC(8),// MAC电脑
	PC_LINUX(9),// LINUX电脑
	WEB(10),// 网页端
	TV(11);// 电视
	
	private final int intVal;
	ClientType(int value){
		intVal = value;
	}
	
	public int intVal(){
		return intVal;
	}
	
	public static ClientType getClientType(int type){
		Class<ClientType> cls = ClientType.class;
		Field[] fields = cls.getFields();
		// Returns the first constant whose intVal equals type; an unlisted number such as 0 or 12
		// yields null, so callers must handle null.
		for (Field f : fields) {
			if (f.getDeclaringClass() == ClientType.class) {
				if (f.isEnumConstant()) {
					try {
						ClientType dt = (ClientType) f.get(null);
						if ((dt.intVal()) == type) {
							return dt;
						}
					} catch (IllegalAccessException e) {

						e.printStackTrace();
						return null;
					}
				}
			}
		}
		return null;
	}
}
