/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the engine's debug switch.
 */
package com.rabbit.gbd.utils;

public class CCDebug {
	public static boolean m_IsDebug;

	public static void SetDebugEn(boolean isDebug) {
		m_IsDebug = isDebug;
	}
}
