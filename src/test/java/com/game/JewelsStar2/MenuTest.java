package com.game.JewelsStar2;

import static org.junit.Assert.*;

import com.game.JewelsStar2.Data.CCGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void gameStartsOnTheMenu() {
		Host host = Host.start();
		host.wait(1000);
		assertEquals(3, CCGame.g_GameMode);
		assertTrue(host.shows(535, 240, 430));
	}
}
