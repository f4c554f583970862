/*
 * Blank checks in which null and whitespace-only strings both count as empty, so "  " is empty and
 * " a " is not.
 */
package com.belsatro.update;

public final class StringUtils {
	
	public static boolean isEmpty(String str) {
		return !(str != null && str.trim().length() > 0);
	}

	public static boolean isNotEmpty(String str) {
		return !StringUtils.isEmpty(str);
	}
}
