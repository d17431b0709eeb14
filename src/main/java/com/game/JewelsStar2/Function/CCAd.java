/*
 * Draws sprite 1 at (240, 728), frame 4, using the long writeSprite form when m_IsNetWorkAvailable
 * is set.
 */
package com.game.JewelsStar2.Function;

import com.rabbit.gbd.Gbd;

public class CCAd
{
	public static boolean m_IsNetWorkAvailable;

	public static void Ad()
	{
		if (m_IsNetWorkAvailable)
		{
			Gbd.canvas.writeSprite(1, 240,
					728, 4, 1f, 1f, 1f, 1f, 1f,
					1f, 0f, false, false);
		}
		else
		{
			Gbd.canvas.writeSprite(1, 240,
					728, 4);
		}
	}
}
