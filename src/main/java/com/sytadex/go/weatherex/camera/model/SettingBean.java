/*
 * Holds one integer setting (an index or a flag) keyed by its Type. It is loaded from
 * SharedPreferences when constructed and then changed in memory through setValue, which subclasses
 * can override to react to changes.
 */
package com.sytadex.go.weatherex.camera.model;

import android.content.SharedPreferences;

public class SettingBean {

	/**
	 * Every constant carries its own name and a distinct index from 0 to 27. getName(int) finds
	 * the name by a linear scan and returns null for an unknown index.
	 */
	public enum Type {

		SOUND("SOUND", 0), // 快门声音
		FLASH("FLASH", 1), // 闪光灯
		WHITE_BALANCE("WHITE_BALANCE", 2), // 白平衡
		SAVE_ORG_PHOTO("SAVE_ORG_PHOTO", 3), // 保存原图
		COMPOSITION("COMPOSITION", 4), // 构图方式
		FRAMING("FRAMING", 5),
		TOUCH_TAKING("TOUCH_TAKING", 6), // 触屏拍照
		FOCUS_MODE("FOCUS_MODE", 7), // 对焦模式
		ZOOM("ZOOM", 8), // 缩放
		SHOOT_MODE("SHOOT_MODE", 9), // 拍摄模式
		RIGHTNESS("RIGHTNESS", 10),
		CONTRAST("CONTRAST", 11), // 对比度
		EXPOSURE("EXPOSURE", 12), // 曝光
		SATURATION("SATURATION", 13), // 饱和度
		SHARPNESS("SHARPNESS", 14), // 清晰度
		PIC_SIZE("PIC_SIZE", 15), // 拍照分辨率设置
		PIC_QUALITY("PIC_QUALITY", 16), // 照片质量
		ISO("ISO", 17), // iso
		SAVE_PATH("SAVE_PATH", 18), // 照片存储路径
		BUTTON_VIBRATE("BUTTON_VIBRATE", 19), // 振动反馈
		BRIGHTNESS("BRIGHTNESS", 20), // 亮度
		GPS("GPS", 21), // GPS
		PREVIEW_SIZE("PREVIEW_SIZE", 22), // 预览分辨率设置
		METER("METER", 23), // 测光模式
		TIMER_SAVE("TIMER_SAVE", 24),
		SOUND_KEY_SUPPORT("SOUND_KEY_SUPPORT", 25), // 音量键拍照
		SAVE_PHOTO_WHEN_SHARE("SAVE_PHOTO_WHEN_SHARE", 26),
		AUTO_MIRRO_FRON("AUTO_MIRRO_FRON", 27);

		/**
		 * setName and setIndex change this state on the enum constant itself, so any change is
		 * visible to every user of that constant.
		 */
		private String mName; // 设定名
		private int mIndex;// 索引

		Type(String name, int index) {
			mName = name;
			mIndex = index;
		}

		public static String getName(int index) {
			for (Type t : values()) {
				if (t.getIndex() == index) {
					return t.mName;
				}
			}
			return null;
		}

		/**
		 * 获取设定名
		 * 
		 * @return 设定名
		 */
		public String getName() {
			return mName;
		}

		/**
		 * 设定设定名
		 * 
		 * @param typeName
		 */
		public void setName(String typeName) {
			mName = typeName;
		}

		/**
		 * 获取当前设定的索引
		 * 
		 * @return index
		 */
		public int getIndex() {
			return mIndex;
		}

		/**
		 * 设定当前设定的索引
		 * 
		 * @param index
		 */
		public void setIndex(int index) {
			mIndex = index;
		}
	}

	private int value;
	private final String prefKey;
	protected final SharedPreferences preferences;
	private final String indexKey = "curr_index";
	private Type type;
	private int defaultValue;

	public SettingBean(int defaultVal, Type type, SharedPreferences preferences) {
		defaultValue = defaultVal;
		this.type = type;
		// The enum's toString is not overridden, so it returns the constant name. FLASH gives the
		// key "curr_indexflash".
		prefKey = indexKey + type.toString().toLowerCase();
		this.preferences = preferences;
		// This calls setValue before any subclass constructor body runs. In ListSettingBean the
		// override therefore sees a null listener, and its values are not yet loaded.
		loadFromPreferences(preferences);
	}

	public int getValue() {
		return value;
	}

	public boolean isEnabled() {
		// Only 1 counts as enabled. 0, 2 and any other value read as disabled.
		return value == 1;
	}

	public void loadFromPreferences(SharedPreferences pref) {
		// Reads the stored value but never writes one, so changes made through setValue stay in
		// memory only.
		setValue(pref.getInt(prefKey, defaultValue));
	}

	public void resetToDefault() {
		setValue(defaultValue);
	}

	public void setValue(int value) {
		this.value = value;
	}
}
