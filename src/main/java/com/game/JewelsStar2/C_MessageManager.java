package com.game.JewelsStar2;

import java.util.ArrayList;

/**
 * Queue of game messages: the game sends them during a frame and CCActMsg.MsgLoop handles and
 * removes them all once a frame.
 */
public class C_MessageManager {

	/**
	 * add appends, so messages are handled in the order they were sent.
	 */
	public ArrayList<C_MSG> m_MsgQueue = new ArrayList<C_MSG>();

	public void SendMessage(int nMessage, int wParam1, int wParam2)
	{
		C_MSG msg = new C_MSG();
		msg.SetMessage(nMessage, wParam1, wParam2);
		m_MsgQueue.add(msg);
	}

	public void SendMessage(int nMessage, int wParam1, int wParam2, int wParam3, int nCursorX, int nCursorY)
	{
		C_MSG msg = new C_MSG();
		msg.SetMessage(nMessage, wParam1, wParam2, wParam3, nCursorX, nCursorY);
		m_MsgQueue.add(msg);
	}

	public int GetMessageQueueLength()
	{
		return m_MsgQueue.size();
	}

	public C_MSG GetMessage(int nIndex)
	{
		// Indexes 0 to GetMessageQueueLength() - 1 only; any other index makes ArrayList throw.
		return m_MsgQueue.get(nIndex);
	}

	public void RemoveAllMsgQueue()
	{
		// Drops every queued message, handled or not.
		m_MsgQueue.clear();
	}
}
