package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

/**
 * Command codes start at 100. PANORAMA (200) lies outside the 100 to 129 range.
 */
public enum PTZ {
	STOP(100), // 停止动作
	MOVE_UP(101), // 上
	MOVE_DOWN(102), // 下
	MOVE_LEFT(103), // 左
	MOVE_RIGHT(104), // 右
	MOVE_UPLEFT(105), // 左上
	MOVE_DOWNLEFT(106), // 左下
	MOVE_UPRIGHT(107), // 右上
	MOVE_DOWNRIGHT(108), // 右下
	IRIS_IN(109), // 光圈缩小
	IRIS_OUT(110), // 光圈放大
	FOCUS_ON(111), // 聚焦增大
	FOCUS_OUT(112), // 聚焦减小
	ZOOM_IN(113), // 数码变倍缩小(镜头拉近)
	ZOOM_OUT(114), // 数码变倍放大(镜头拉远)
	SET_PSP(115), // 预置位设置
	CALL_PSP(116), // 预置位调用
	DELETE_PSP(117), // 预置位删除
	BEGIN_CRUISE_SET(118), // 巡航路径设置
	SET_CRUISE(119), // 设置路径记录点
	END_CRUISE_SET(120), // 结束巡航设置
	CALL_CRUISE(121), // 运行巡航路径
	DELETE_CRUISE(122), // 删除某条巡航路径
	STOP_CRUISE(123), // 停止巡航路径
	AUTO_SCAN(124), // 自动扫描
	RAINBRUSH_START(125), // 启动雨刷
	RAINBRUSH_STOP(126), // 关闭雨刷
	LIGHT_ON(127), // 灯光开
	LIGHT_OFF(128), // 灯光关
	/**
	 * MAX marks the end of the normal command range and is also a valid lookup result.
	 */
	MAX(129), // 异常最大枚举（其他值）
	PANORAMA(200); // 全景初始化

	private final int num;

	private PTZ(int value) {
		this.num = value;
	}

	public int intVal() {
		return num;
	}
	/**
	 * Returns null for any code without a constant, such as 130 to 199, and when reflection fails.
	 */
	public static PTZ getPTZ(int type){
		Class<PTZ> cls = PTZ.class;
		Field[] fields = cls.getFields();
		for (Field f : fields) {
			// Only enum constants declared in PTZ are compared.
			if (f.getDeclaringClass() == PTZ.class) {
				if (f.isEnumConstant()) {
					try {
						PTZ tp = (PTZ) f.get(null);
						if ((tp.intVal()) == type) {
							return tp;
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
