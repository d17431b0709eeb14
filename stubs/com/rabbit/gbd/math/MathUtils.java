/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: its shared random
 * generator.
 */
package com.rabbit.gbd.math;

import java.util.Random;

public class MathUtils {
	public static final Random random = new Random();
}
