/*
 * Stand-in for the ad SDK's utilities, which are not available here: with no store or statistics
 * service, it records the calls.
 */
package com.adControler;

import java.util.ArrayList;
import java.util.List;

public class CCUtils {
	public static int m_MoreGames;
	public static final List<Integer> m_Statistics = new ArrayList<>();

	public static void sendStatistics(int code) {
		m_Statistics.add(code);
	}

	public static void moreGames() {
		m_MoreGames++;
	}
}
