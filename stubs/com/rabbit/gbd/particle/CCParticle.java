/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the game sets the particle
 * system up and never emits, so nothing is kept.
 */
package com.rabbit.gbd.particle;

public class CCParticle {
	public void initParticle(int emitters, int particles) {
	}
}
