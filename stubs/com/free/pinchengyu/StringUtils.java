// Stand-in for the ad SDK's StringUtils.
package com.free.pinchengyu;

class StringUtils {

	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
