/*
 * Numbers the two live-view kinds 0 and 1 and converts a number back to its constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * 直播类型
 */
public enum LiveType {
	NORMAL(0), // 普通直播(包括主辅码流)
	MSLIVE(1); // 主辅码流一起播放
	final int live_type;
	private LiveType(int value){
		live_type = value;
	}
	public int intVal(){
		return live_type;
	}
	public static LiveType getLiveType(int type){
		Class<LiveType> cls = LiveType.class;
		Field[] fields = cls.getFields();
		// Any value other than 0 or 1, or a reflection failure, yields null.
		for (Field f : fields) {
			if (f.getDeclaringClass() == LiveType.class) {
				if (f.isEnumConstant()) {
					try {
						LiveType lt = (LiveType) f.get(null);
						if ((lt.intVal()) == type) {
							return lt;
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
