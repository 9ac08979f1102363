/*
 * Describes the kinds of message a device can push, with each constant tied to a fixed integer
 * code. getMsgType turns a received code back into a constant, and getNum gives the code of a
 * constant. All codes are distinct, so a code matches at most one constant, and any code that
 * matches none is reported as OTHER.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 接收设备消息时，消息的类型
 * 
 */
public enum PushMsgType {

	/** 动态动作 */
	MOTION(1),
	/** 声音动作 */
	SOUND(2),
	/** 红外动作 */
	INFRARED(3),
	/** 其他 */
	OTHER(4),
	/** 人类感应开启 */
	HUMAM_INDUCTION(10),
	/** 烟感报警 */
	SMOKE_DETECTOR(11),
	/** 门磁打开 */
	DOOR_MAGNETIC_OPEN(12),
	/** 玻璃破裂 */
	GLASS_BROKEN(13),
	/** 来客提醒 */
	VISITOR(15),
	/** 低电量提醒 */
	LOW_BATTERY(17),
	/** 密码错误 */
	PASSWD_INCORRECT(18),
	/** sos */
	SOS(19),
	/** 水浸告警 */
	WATERLOGGING(20),
	/** 设备离线 */
	DEV_OFFLINE(21),
	/** 设备上线 */
	DEV_ONLINE(22),
	/** 设备使用电池工作 */
	BATTERY_POWERED(23),
	/** 探测到移动侦测 */
	SENSOR_DETECT(31),
	/** 视频丢失 */
	VLOST(32),
	/** 视频遮挡 */
	VMASK(33),
	/** 磁盘满 */
	DISKFULL(34),
	/** 磁盘出错 */
	DISKERR(35),
	/** 未格式化 */
	DISK_NO_FORMAT(36),
	/** 车库门切换 */
	GARAGE_DOOR_TOGGLE(41),
	/** 车库门关闭 */
	GARAGE_DOOR_CLOSE(42),
	/** 车库门打开 */
	GARAGE_DOOR_OPEN(43),
	/** 无线门铃按下 */
	DOOR_BELL_PUSH(51),
	/** 无线传感器门铃按下 */
	SENSOR_BELL_PUSH(52),
	/** 人脸识别 */
	FACE_DETECT(75),
	/** 系统消息 */
	SYSTEM(99),
	/** 门磁关闭 */
	DOOR_MAGNETIC_CLOSE(100),
	/** 门锁状态改变 */
	LOCK_STATE_CHANGE(101),
	/** 添加用户 */
	LOCK_ADD_USER(102),

	/** 全部 */
	ALL(0),

	/** 笑声侦测 */
	VOICE_LAUGH(60),
	/** 人声侦测 */
	VOICE_HUMAN(61),
	/** 婴儿哭声侦测 */
	VOICEDET_BABYCRY(62),
	/** 人形侦测 */
	HUMAN_DETECTG(71),
	/** 未接来电 */
	CALL(72),
	/**
	 * 直播消息
	 */
	AUDIO_MSG(73),
	/**
	 * Carries code 74; getMsgType maps 74 back to this constant.
	 */
	VIDEO_AUDIO_MSG(74),
	/**
	 * 跨界消息
	 */
	HILINK_PUSH_MSG(70),
	/**
	 * 绊线告警
	 */
	TRIP_WIRE(77),
	/**
	 * 入侵检测
	 */
	INTRUSION(78);
	/**
	 * Wire code of the constant; set once by the constructor and never changed.
	 */
	private int num;

	/**
	 * Enum constructor; runs once per constant when the enum class loads.
	 */
	PushMsgType(int num) {
		this.num = num;
	}

	/**
	 * Returns the integer code this constant stands for, for example 19 for SOS.
	 */
	public int getNum() {
		return num;
	}

	/**
	 * Tests the constants one by one in a chain of conditionals and returns the first whose code
	 * equals num. Because no two codes are equal, the order of tests does not change the result.
	 * OTHER's own code 4 is never tested but still falls through to OTHER. Unlisted codes also
	 * fall through: 14 gives OTHER, while 0 gives ALL. A new constant must be added to this chain,
	 * or its code will come back as OTHER.
	 */
	public static PushMsgType getMsgType(int num) {
		return num == MOTION.getNum() ? MOTION
				: num == SOUND.getNum() ? SOUND
				: num == INFRARED.getNum() ? INFRARED
				: num == SYSTEM.getNum() ? SYSTEM
				: num == VISITOR.getNum() ? VISITOR
				: num == LOW_BATTERY.getNum() ? LOW_BATTERY
				: num == PASSWD_INCORRECT.getNum() ? PASSWD_INCORRECT
				: num == SOS.getNum() ? SOS
				: num == WATERLOGGING.getNum() ? WATERLOGGING
				: num == DEV_OFFLINE.getNum() ? DEV_OFFLINE
				: num == DEV_ONLINE.getNum() ? DEV_ONLINE
				: num == BATTERY_POWERED.getNum() ? BATTERY_POWERED
				: num == SENSOR_DETECT.getNum() ? SENSOR_DETECT
				: num == VLOST.getNum() ? VLOST
				: num == VMASK.getNum() ? VMASK
				: num == DISKFULL.getNum() ? DISKFULL
				: num == DISKERR.getNum() ? DISKERR
				: num == DISK_NO_FORMAT.getNum() ? DISK_NO_FORMAT
				: num == GARAGE_DOOR_TOGGLE.getNum() ? GARAGE_DOOR_TOGGLE
				: num == GARAGE_DOOR_OPEN.getNum() ? GARAGE_DOOR_OPEN
				: num == GARAGE_DOOR_CLOSE.getNum() ? GARAGE_DOOR_CLOSE
				: num == DOOR_BELL_PUSH.getNum() ? DOOR_BELL_PUSH
				: num == HUMAM_INDUCTION.getNum() ? HUMAM_INDUCTION
				: num == ALL.getNum() ? ALL
				: num == DOOR_MAGNETIC_CLOSE.getNum() ? DOOR_MAGNETIC_CLOSE
				: num == DOOR_MAGNETIC_OPEN.getNum() ? DOOR_MAGNETIC_OPEN
				: num == SMOKE_DETECTOR.getNum() ? SMOKE_DETECTOR
				: num == SENSOR_BELL_PUSH.getNum() ? SENSOR_BELL_PUSH
				: num == FACE_DETECT.getNum() ? FACE_DETECT
				: num == LOCK_STATE_CHANGE.getNum() ? LOCK_STATE_CHANGE
				: num == LOCK_ADD_USER.getNum() ? LOCK_ADD_USER
				: num == VOICE_HUMAN.getNum() ? VOICE_HUMAN
				: num == VOICEDET_BABYCRY.getNum() ? VOICEDET_BABYCRY
				: num == VOICE_LAUGH.getNum() ? VOICE_LAUGH
				: num == CALL.getNum() ? CALL
				: num == AUDIO_MSG.getNum() ? AUDIO_MSG
				: num == VIDEO_AUDIO_MSG.getNum() ? VIDEO_AUDIO_MSG
				: num == HUMAN_DETECTG.getNum() ? HUMAN_DETECTG
				: num == TRIP_WIRE.getNum() ? TRIP_WIRE
				: num == INTRUSION.getNum()? INTRUSION
				: num == GLASS_BROKEN.getNum() ? GLASS_BROKEN
				: num == HILINK_PUSH_MSG.getNum() ? HILINK_PUSH_MSG
				: OTHER;
	}
}
