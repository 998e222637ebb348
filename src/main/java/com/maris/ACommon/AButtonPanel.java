/*
 * Keeps one state per button and draws each button by cutting the row for that state out of its
 * image. The mouse handlers map a point to a button through getButtonAt, which ignores disabled
 * buttons, and then update the states. A move sets hover, a press sets pressed, and a release
 * returns the button and works out hover again.
 */
package com.maris.ACommon;

import com.maris.util.zUtil;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A row of buttons, each drawn from an image that holds its four looks
 * stacked top to bottom: normal, under the mouse, pressed, disabled.
 */
public class AButtonPanel
{
	protected final int NORMAL = 0;
	protected final int MOUSE_OVER = 1;
	protected final int PRESSED = 2;
	protected final int DISABLED = 3;

	protected int m_x;
	protected int m_y;
	protected int m_width;
	protected int m_height;

	protected Image[] m_images;
	protected int[] m_states;

	public AButtonPanel(int x, int y, int width, int height,
	                    Image img0, Image img1, Image img2, Image img3, Image img4)
	{
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_images = new Image[] {img0, img1, img2, img3, img4};
		m_states = new int[m_images.length];
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < m_images.length; i++)
		{
			int x = m_x + i*m_width;
			// The state picks the source row: with a height of 28, PRESSED (2) starts at row 56.
			int sy = m_states[i]*m_height;
			zUtil.drawImage(g, m_images[i], x, m_y, x + m_width, m_y + m_height,
			                0, sy, m_width, sy + m_height, null);
		}
	}

	public void setButtonState(int n, int s)
	{
		m_states[n] = s;
	}

	/**
	 * returns the index of the enabled button under the point, else -1
	 */
	protected int getButtonAt(int x, int y)
	{
		if (x < m_x || y < m_y || y >= m_y + m_height || x >= m_x + m_images.length*m_width)
			return -1;

		// The bounds check above keeps n within 0..length-1; for example, x = m_x + 245 with width
		// 98 gives button 2.
		int n = (x - m_x)/m_width;
		if (m_states[n] == DISABLED)
			return -1;
		return n;
	}

	public void onMouseMove(int x, int y)
	{
		int n = getButtonAt(x, y);
		for (int i = 0; i < m_states.length; i++)
		{
			if (m_states[i] != DISABLED)
				m_states[i] = (i == n) ? MOUSE_OVER : NORMAL;
		}
	}

	public int onMouseDown(int x, int y)
	{
		int n = getButtonAt(x, y);
		if (n != -1)
			m_states[n] = PRESSED;
		return n;
	}

	public int onMouseUp(int x, int y)
	{
		int n = getButtonAt(x, y);
		// Working out hover again clears PRESSED, so a released button goes back to MOUSE_OVER or
		// NORMAL.
		onMouseMove(x, y);
		return n;
	}
}
