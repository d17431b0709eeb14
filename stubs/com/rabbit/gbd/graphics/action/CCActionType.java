/*
 * Stand-in for the com.rabbit.gbd engine, which is not available here: the screen actions the
 * game starts.
 */
package com.rabbit.gbd.graphics.action;

public enum CCActionType {
	FadeOutToBlack,
	FadeInFromBlack
}
