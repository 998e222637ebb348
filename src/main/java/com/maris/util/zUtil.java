package com.maris.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class zUtil
{
	/**
	 * draws the source rectangle (sx1,sy1)-(sx2,sy2) of img scaled into
	 * the destination rectangle (dx1,dy1)-(dx2,dy2)
	 */
	public static void drawImage(Graphics g, Image img, int dx1, int dy1, int dx2, int dy2,
	                             int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
	{
		// This passes straight through to Graphics.drawImage; every caller here gives a null
		// observer.
		g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}
}
