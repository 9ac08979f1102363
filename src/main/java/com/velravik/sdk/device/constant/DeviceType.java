/*
 * Numbers device categories, including sparse large codes and -1 for an unknown device, and
 * converts numbers back to constants.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DeviceType {
    ALL(0),  //全部Device
    IPC(1), // (IPC)
    DVR(2),// (DVR)
    NVR(3), // (NVR)
    DVR_NO_MIX_NO_MULTI_CHANNEL(4),
    NVR_NO_MIX_NO_MULTI_CHANNEL(5),
    DVR_NO_MIX_MULTI_CHANNEL(6),
    NVR_NO_MIX_MULTI_CHANNEL(7),
    DVR_SPLIT(8),
    NVR_SPLIT(9),
    /**
     * Values jump from 100 to 60004 and above; they are codes, not ordinals, so lookups must
     * compare intVal.
     */
    DANALENVR(100),
    RING(60004),
    GARAGE_DOOR_OPENER_WITH_CAMERA(60005),  //（摄像头+车库门）
    NAS_DEVICE(60007),
    IPC_HUB(64444),
    FISH_EYE_IPC(64445),
    DV(64446),
	SMART_PHOTO(60618),
    Unknown_type(-1); // 未知
	
	private final int device_type;
	
	private DeviceType(int type) {
		this.device_type = type;
	}

	public int intVal(){
		return device_type;
	}
	/**
	 * Unlike the sibling lookups this never returns null: an unlisted number such as 10 and a
	 * reflection failure both give Unknown_type, and passing -1 matches Unknown_type directly.
	 */
	public static DeviceType getDeviceType(int deviceType){
		Class<DeviceType> cls = DeviceType.class;
		Field[] fields = cls.getFields();
		for (Field f : fields) {
			if (f.getDeclaringClass() == DeviceType.class) {
				if (f.isEnumConstant()) {
                    DeviceType dt = null;
                    try {
                        dt = (DeviceType) f.get(null);
                        if(dt != null){
                        	if((dt.intVal()) == deviceType){
                        		return dt;
                        	}
                        }
                    } catch (IllegalAccessException e) {

                        e.printStackTrace();
                        return Unknown_type;
                    }
				}
			}
		}
		return Unknown_type;
	}
}
