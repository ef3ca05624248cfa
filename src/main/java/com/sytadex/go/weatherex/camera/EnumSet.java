/*
 * Groups two enums: FocusType, which names three focus modes with fixed indexes, and Orientation
 * for horizontal or vertical.
 */
package com.sytadex.go.weatherex.camera;

public class EnumSet {
	
	public static enum FocusType {
		AUTO_FACE("AUTO_FACE", 0),
		AUTO_CENTER("AUTO_CENTER", 1),
		MANUAL_AREA("MANUAL_AREA", 2);
		
		private String mName;
		private int mIndex;
		
		FocusType(String name, int index) {
			this.mName = name;
			this.mIndex = index;
		}
		
		/**
		 * Searches values() by current index, so a setIndex call changes which name is found; an
		 * unmatched index gives null.
		 */
		public static String getName(int type) {
			for (FocusType t: FocusType.values()) {
				if (t.getIndex() == type) {
					return t.mName;
				}
			}
			return null;
		}
		
		public String getName() {
			return mName;
		}
		
		public void setName(String name) {
			this.mName = name;
		}
		
		public int getIndex() {
			return mIndex;
		}
		
		public void setIndex(int index) {
			this.mIndex = index;
		}
	}
		

	//方向
	public static enum Orientation {
		HORIZONTAL,
		VERTICAL
	}
}
