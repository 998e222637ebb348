/*
 * Maps an integer value in min..max to a knob position along a track, and maps a position back to
 * a value. paint and onMouseMove both place the knob through getKnobX. onMouseDown starts a drag
 * only inside the slider's rectangle, onMouseDrag turns the pointer's x into a value while a drag
 * is on, and onMouseUp ends the drag. An inactive slider shows the third look and neither hovers
 * nor drags.
 */
package com.maris.ACommon;

import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A horizontal slider from min to max. The knob image holds three looks
 * side by side: normal, under the mouse, inactive.
 */
public class ASlider
{
	protected Image m_image;

	protected int m_x;
	protected int m_y;
	protected int m_width;
	protected int m_height;

	protected int m_min;
	protected int m_max;
	protected int m_value;

	protected boolean m_active = true;
	protected boolean m_over = false;
	protected boolean m_drag = false;

	public ASlider(Image image, int x, int y, int width, int height, int min, int max, int value)
	{
		m_image = image;
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_min = min;
		m_max = max;
		m_value = value;
	}

	protected int getKnobWidth()
	{
		return m_image.getWidth(null)/3;
	}

	/** x coordinate of the knob's left edge for the current value */
	protected int getKnobX()
	{
		// The knob travels the track width minus its own width, so at max its right edge meets the
		// track's end.
		return m_x + (m_value - m_min)*(m_width - getKnobWidth())/(m_max - m_min);
	}

	public void paint(Graphics g)
	{
		g.setColor(Color.gray);
		g.drawRect(m_x, m_y + m_height/2 - 1, m_width - 1, 2);

		int w = getKnobWidth();
		int look = m_active ? (m_over ? 1 : 0) : 2;
		int x = getKnobX();
		zUtil.drawImage(g, m_image, x, m_y, x + w, m_y + m_height,
		                look*w, 0, (look + 1)*w, m_image.getHeight(null), null);
	}

	public void setActive(boolean active)
	{
		m_active = active;
	}

	public void onMouseMove(int x, int y)
	{
		int knob = getKnobX();
		m_over = m_active && x >= knob && x < knob + getKnobWidth() && y >= m_y && y < m_y + m_height;
	}

	public void onMouseDown(int x, int y)
	{
		m_drag = m_active && x >= m_x && x < m_x + m_width && y >= m_y && y < m_y + m_height;
	}

	/**
	 * returns true, if the drag changed the value
	 */
	public boolean onMouseDrag(int x, int y)
	{
		if (!m_active || !m_drag)
			return false;

		int w = getKnobWidth();
		// This inverts getKnobX, measured from the knob's centre: with min 0, max 10, width 110
		// and knob width 10, x = m_x + 55 gives round(50*10/100) = 5.
		int value = m_min + Math.round((float)(x - m_x - w/2)*(m_max - m_min)/(m_width - w));
		// Clamping lets a drag past either end settle on min or max.
		value = Math.max(m_min, Math.min(m_max, value));
		if (value == m_value)
			return false;

		m_value = value;
		return true;
	}

	public void onMouseUp(int x, int y)
	{
		m_drag = false;
	}

	public int getCurrentValue()
	{
		return m_value;
	}
}
