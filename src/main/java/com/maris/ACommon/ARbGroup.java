package com.maris.ACommon;

import com.maris.util.zUtil;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A group of radio buttons, one of them selected. The image holds the
 * off and on looks side by side.
 */
public class ARbGroup
{
	protected Image m_image;

	protected int m_x;
	protected int m_y;
	protected int m_size;
	protected int m_step;
	protected int m_count;
	protected int m_active;
	/**
	 * Zero lays the buttons out in a row; any other value lays them out in a column.
	 */
	protected int m_vertical;

	public ARbGroup(Image image, int x, int y, int size, int step, int count, int active, int vertical)
	{
		m_image = image;
		m_x = x;
		m_y = y;
		m_size = size;
		m_step = step;
		m_count = count;
		m_active = active;
		m_vertical = vertical;
	}

	protected int getButtonX(int n)
	{
		return (m_vertical == 0) ? m_x + n*m_step : m_x;
	}

	protected int getButtonY(int n)
	{
		return (m_vertical == 0) ? m_y : m_y + n*m_step;
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < m_count; i++)
		{
			// The on look begins m_size pixels to the right of the off look.
			int look = (i == m_active) ? m_size : 0;
			zUtil.drawImage(g, m_image, getButtonX(i), getButtonY(i),
			                getButtonX(i) + m_size, getButtonY(i) + m_size,
			                look, 0, look + m_size, m_size, null);
		}
	}

	/**
	 * returns true, if a button was clicked and is selected now
	 */
	public boolean onMouseDown(int x, int y)
	{
		for (int i = 0; i < m_count; i++)
		{
			// A point in the gap between squares (step above size) matches nothing and keeps the
			// selection. Clicking the selected button still returns true.
			if (x >= getButtonX(i) && x < getButtonX(i) + m_size
			    && y >= getButtonY(i) && y < getButtonY(i) + m_size)
			{
				m_active = i;
				return true;
			}
		}
		return false;
	}

	public int getActiveButton()
	{
		return m_active;
	}
}
