/*
 * Models repeat schedules. Single days convert from numbers, and a list of days is reduced to a
 * seven-bit mask that classifies it as once, every day, workdays, weekend or custom. Factory
 * methods build the standard lists, and a null or empty list means once.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 星期模式
 */
public enum Weekday {
	None(0), Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6), Sunday(7);

	private final int dayValue;

	private Weekday(int value) {
		dayValue = value;
	}

	public int getDayValue() {
		return dayValue;
	}

    public static Weekday getWeekday(int day){
        // Rejects 0 first, so None is never returned here, and anything outside 1 to 7 gives null.
        if(day > 7 || day < 1){
            return null;
        }
        Class<Weekday> cls = Weekday.class;
        Field[] fields = cls.getFields();
        for (Field f : fields) {
            if (f.getDeclaringClass() == Weekday.class) {
                if (f.isEnumConstant()) {
                    try {
                        Weekday wd = (Weekday) f.get(null);
                        if ((wd.getDayValue()) == day) {
                            return wd;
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


    /**
     * 只响一次
     *
     * @param days
     * @return
     */
	public static boolean isOnce(List<Weekday> days) {
		if (days == null || days.isEmpty()) {
			return true;
		}
		return false;
	}

    /**
     * 每天
     *
     * @param days
     * @return
     */
	public static boolean isEveryday(List<Weekday> days) {
		// Example: everyday() sets bits 0x01 through 0x40, giving 0x7F; an empty list gives 0 and
		// is not every day.
		int flag = bitsCalc(days);
		return (flag & 0x7F) == 0x7F;
	}

    /**
     * 工作日
     *
     * @param days
     * @return
     */
	public static boolean isWorkday(List<Weekday> days) {
		int flag = bitsCalc(days);
		// Masks only Monday to Friday, so a list of all seven days also passes; order and extra
		// weekend days do not matter.
		return (flag & 0x1F) == 0x1F;
	}

    /**
     * 周末
     *
     * @param days
     * @return
     */
	public static boolean isWeekend(List<Weekday> days) {
		int flag = bitsCalc(days);
		// Saturday 0x20 plus Sunday 0x40; true whenever both are present, even alongside weekdays.
		return (flag & 0x60) == 0x60;
	}

    /**
     * 自定义
     *
     * @param days
     * @return
     */
	public static boolean isCustom(List<Weekday> days) {
		// Example: [Monday, Wednesday] gives mask 0x05 and matches no pattern, so it is custom. A
		// list holding only None is not empty yet gives mask 0, so it also counts as custom.
		return !isOnce(days) && !isEveryday(days) && !isWeekend(days) && !isWorkday(days);
	}

    /**
     * 计算
     *
     * @param days
     * @return
     */
	private static int bitsCalc(List<Weekday> days) {
		int flag = 0;
		// 空默认为一次
		if (!isOnce(days)) {
			// Monday maps to bit 0 through Sunday to bit 6. None sets nothing, and duplicates are
			// harmless because OR-ing a bit twice changes nothing. A null element matches no
			// branch.
			for (Weekday day : days) {
				if (day == Weekday.Monday) {
					flag |= 0x01;
				} else if (day == Weekday.Tuesday) {
					flag |= 0x02;
				} else if (day == Weekday.Wednesday) {
					flag |= 0x04;
				} else if (day == Weekday.Thursday) {
					flag |= 0x08;
				} else if (day == Weekday.Friday) {
					flag |= 0x10;
				} else if (day == Weekday.Saturday) {
					flag |= 0x20;
				} else if (day == Weekday.Sunday) {
					flag |= 0x40;
				}
			}
		}
		return flag;
	}

    /**
     * 每天
     *
     * @return
     */
	public static List<Weekday> everyday() {
		// Builds a new mutable list on each call, so a caller can change it without affecting
		// other callers.
		List<Weekday> days = new ArrayList<>();
		days.add(Monday);
		days.add(Tuesday);
		days.add(Wednesday);
		days.add(Thursday);
		days.add(Friday);
		days.add(Saturday);
		days.add(Sunday);
		return days;
	}

    /**
     * 工作日
     *
     * @return
     */
	public static List<Weekday> workday() {
		List<Weekday> days = new ArrayList<>();
		days.add(Monday);
		days.add(Tuesday);
		days.add(Wednesday);
		days.add(Thursday);
		days.add(Friday);
		return days;
	}

    /**
     * 周末
     *
     * @return
     */
	public static List<Weekday> weekend() {
		List<Weekday> days = new ArrayList<>();
		days.add(Saturday);
		days.add(Sunday);
		return days;
	}

    /**
     * 自定义
     *
     * @return
     */
	public static List<Weekday> custom() {
		// Same as once(): an empty list, which isOnce reports as true, so a schedule only
		// classifies as custom after days are added.
		return new ArrayList<>();
	}

    /**
     * 只响一次
     *
     * @return
     */
	public static List<Weekday> once() {
		return new ArrayList<>();
	}
}
