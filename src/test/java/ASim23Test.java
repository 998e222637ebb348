/*
 * Drives the applet end to end. Each test opens it through AppletViewer.open, acts only through
 * mouse events sent to fixed screen points, and reads results from the block pair, the controls
 * and a painted copy of the screen. Tests that compare exact positions stop the applet first and
 * advance time themselves with step. Button looks are read back from pixels by matching them
 * against the button image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.maris.ACommon.ASlider;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet's jobs, each started as its host starts it (stubs/AppletViewer.java on its page)
 * and driven through its own mouse handlers at the controls' places.
 */
@SuppressWarnings("removal")
public class ASim23Test
{
	/**
	 * These are the same row numbers AButtonPanel uses for its looks, and looks() returns them.
	 */
	static final int NORMAL = 0;
	static final int MOUSE_OVER = 1;
	static final int PRESSED = 2;
	static final int DISABLED = 3;

	/** y of the slider row and the x of each slider's knob at its first value */
	static final int SLIDER_Y = 361;
	static final int RADIUS_KNOB = 43;
	static final int PULLEY_MASS_KNOB = 204;
	static final int BLOCK_MASS_KNOB = 406;

	protected ASim23 m_applet;
	protected ABlockPair23 m_pair;

	@Before
	public void open() throws Exception
	{
		// the pulley's settings are static: each applet starts from the page's defaults
		ASim23.m_pulley_radius = 15;
		ASim23.m_pulley_mass = 5;
		ASim23.m_pulley_coeff = 0.5;
		// open has already run init and start when it returns.
		m_applet = (ASim23)AppletViewer.open("target/classes/ASim23.html");
		m_pair = m_applet.m_block_pair;
	}

	@After
	public void close()
	{
		m_applet.stop();
		((Frame)m_applet.getParent()).dispose();
	}

	protected void mouse(int id, int x, int y)
	{
		// dispatchEvent delivers the event on the calling thread, so the applet's handlers have
		// run by the time it returns and assertions can follow at once.
		m_applet.dispatchEvent(new MouseEvent(m_applet, id, System.currentTimeMillis(),
		                                      MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	protected void click(int x, int y)
	{
		// Following AButtonPanel.onMouseUp, the clicked button then shows MOUSE_OVER, which is why
		// a started run expects look 1 on button 0.
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
	}

	protected void clickButton(int n)
	{
		// Button centres are 98 pixels apart: 59, 157, 255, 353 and 451 for start, pause, reset,
		// back and forward, as the tests use them.
		click(59 + 98*n, 381);
	}

	protected int drag(ASlider slider, int from, int to)
	{
		// The press must land inside the slider's rectangle, or ASlider.onMouseDown leaves drag
		// off and the value stays the same.
		mouse(MouseEvent.MOUSE_PRESSED, from, SLIDER_Y);
		mouse(MouseEvent.MOUSE_DRAGGED, to, SLIDER_Y);
		mouse(MouseEvent.MOUSE_RELEASED, to, SLIDER_Y);
		return slider.getCurrentValue();
	}

	/** steps time as the applet's thread does */
	protected void step(int n)
	{
		// Each call moves the pair by 0.02 using the applet's current m_reverse, so while back is
		// held the same steps run backwards.
		for (int i = 0; i < n; i++)
			m_pair.move(m_applet.m_reverse, 0.02);
	}

	protected int blockY()
	{
		return m_pair.m_block2.getY();
	}

	protected BufferedImage screen()
	{
		// Painting on this thread into an offscreen image makes the pixel checks independent of
		// the window's own drawing.
		BufferedImage screen = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
		m_applet.paint(screen.getGraphics());
		return screen;
	}

	/** the look each button shows, read off the painted applet against its image's four looks */
	protected int[] looks()
	{
		BufferedImage screen = screen();
		// The strip's 112 rows hold four looks of 28 rows each, so look s has its middle row at
		// 28*s + 14 (PRESSED at row 70), sampled at column 49, the middle of 98.
		BufferedImage strip = new BufferedImage(98, 112, BufferedImage.TYPE_INT_RGB);
		strip.getGraphics().drawImage(m_applet.m_buttonImage0, 0, 0, null);
		int[] looks = new int[5];
		for (int n = 0; n < 5; n++)
		{
			looks[n] = -1;
			// A button that matches no look stays -1, and if two looks share that pixel, the later
			// one wins.
			for (int s = 0; s < 4; s++)
				if (strip.getRGB(49, 28*s + 14) == screen.getRGB(59 + 98*n, 381))
					looks[n] = s;
		}
		return looks;
	}

	@Test
	public void startUpShowsThePulleyTheBlockTheReadoutsAndTheControls()
	{
		assertTrue(m_applet.isShowing());
		assertFalse(m_applet.m_tracker.isErrorAny());
		assertEquals(0.0, m_pair.getAcceleration(), 0);
		assertEquals(49.0, m_pair.getTension(), 1e-9);
		assertEquals(49.0, m_pair.m_mg2, 1e-9);
		assertEquals(0.0, m_pair.m_normal2, 0);		// shown as n/a
		BufferedImage screen = screen();
		assertEquals(Color.blue.getRGB(), screen.getRGB(111, 213));	// hanging right of the pulley
		assertEquals(Color.blue.getRGB(), screen.getRGB(465, 165));	// in the force diagram
		assertArrayEquals(new int[] {NORMAL, NORMAL, NORMAL, NORMAL, NORMAL}, looks());
		assertEquals(15, m_applet.m_slider1.getCurrentValue());
		assertEquals(5, m_applet.m_slider2.getCurrentValue());
		assertEquals(5, m_applet.m_slider3.getCurrentValue());
		assertEquals(0, m_applet.m_rb_group.getActiveButton());
	}

	@Test
	public void startDropsTheBlockUntilItStopsAtTheFloor() throws Exception
	{
		clickButton(2);
		clickButton(0);
		// The expected acceleration is m g/(m + k M) with block 5, pulley 5 and k 0.5: 49/7.5 =
		// 6.533..., which cutDouble shows as "6.53".
		double a = 5*9.8/(5 + 0.5*5);
		assertEquals(a, m_pair.getAcceleration(), 1e-9);
		assertEquals("6.53", ASim23.cutDouble(String.valueOf(m_pair.getAcceleration())));
		assertEquals(5*(9.8 - a), m_pair.getTension(), 1e-9);
		// A radius of 15 enters as 0.15: the inertia is 0.5*5*0.15² = 0.05625, and the torque is
		// the inertia times a/0.15.
		assertEquals(a/0.15, m_pair.m_angular_acceleration, 1e-9);
		assertEquals(0.5*5*0.15*0.15, m_pair.m_inertia, 1e-9);
		assertEquals(0.5*5*0.15*a, m_pair.m_torque, 1e-9);
		assertArrayEquals(new int[] {MOUSE_OVER, NORMAL, NORMAL, NORMAL, NORMAL}, looks());
		// While the block moves, the radius and pulley mass sliders are expected to ignore drags.
		assertEquals(15, drag(m_applet.m_slider1, RADIUS_KNOB, 150));		// locked
		assertEquals(5, drag(m_applet.m_slider2, PULLEY_MASS_KNOB, 320));	// locked

		// Polls up to 100 times at 100 ms, about 10 seconds, waiting for m_latch1 to clear.
		for (int i = 0; i < 100 && m_pair.m_latch1; i++)
			Thread.sleep(100);
		// The block's bottom edge is expected to rest at y 326, with the normal force matching its
		// weight of 5 times 9.8.
		assertEquals(326, blockY() + m_pair.m_block2.getHeight());
		assertEquals(0.0, m_pair.getAcceleration(), 0);
		assertEquals(-49.0, m_pair.m_normal2, 1e-9);	// N = mg
		assertArrayEquals(new int[] {DISABLED, NORMAL, NORMAL, NORMAL, DISABLED}, looks());
	}

	@Test
	public void pauseTogglesTheMotion()
	{
		// Stopping first leaves step as the only thing that advances time, so positions compare
		// exactly.
		m_applet.stop();
		clickButton(0);
		step(5);
		int y = blockY();
		clickButton(1);
		step(5);
		assertEquals(y, blockY());
		clickButton(1);
		step(5);
		assertTrue(blockY() > y);
	}

	@Test
	public void resetPutsTheBlockBackAndUnlocksTheSliders()
	{
		m_applet.stop();
		clickButton(0);
		step(10);
		clickButton(2);
		assertEquals(0.0, m_pair.m_time, 0);
		assertEquals(200, blockY());
		assertEquals(0.0, m_pair.getAcceleration(), 0);
		assertEquals(20, drag(m_applet.m_slider1, RADIUS_KNOB, 79));
		assertEquals(10, drag(m_applet.m_slider2, PULLEY_MASS_KNOB, 233));
		assertArrayEquals(new int[] {NORMAL, DISABLED, NORMAL, DISABLED, NORMAL}, looks());
	}

	@Test
	public void backRunsTimeBackwardsWhileHeldAndStopsAtTimeZero()
	{
		m_applet.stop();
		clickButton(0);
		step(10);
		int y = blockY();
		// 353 is button 3's centre, and pressing it without releasing holds it down.
		mouse(MouseEvent.MOUSE_PRESSED, 353, 381);
		step(3);
		assertTrue(blockY() < y);
		mouse(MouseEvent.MOUSE_RELEASED, 353, 381);
		y = blockY();
		step(3);
		assertEquals(y, blockY());

		mouse(MouseEvent.MOUSE_PRESSED, 353, 381);
		// Twenty backward steps after ten forward ones go past time zero, and the block is
		// expected to stop at its start, y 200.
		step(20);
		assertEquals(0.0, m_pair.m_time, 0);
		assertEquals(200, blockY());
		assertEquals(0.0, m_pair.getAcceleration(), 0);
		mouse(MouseEvent.MOUSE_RELEASED, 353, 381);
		assertArrayEquals(new int[] {NORMAL, NORMAL, NORMAL, DISABLED, NORMAL}, looks());
		step(3);
		assertEquals(200, blockY());
	}

	@Test
	public void forwardRunsTimeWhileHeld()
	{
		m_applet.stop();
		// 451 is button 4's centre, which moves time forward only while it is held.
		mouse(MouseEvent.MOUSE_PRESSED, 451, 381);
		step(5);
		int y = blockY();
		assertTrue(y > 200);
		mouse(MouseEvent.MOUSE_RELEASED, 451, 381);
		step(5);
		assertEquals(y, blockY());
	}

	@Test
	public void radiusSliderResizesThePulleyWithinItsRange()
	{
		// Dragging past either end clamps the value, giving 30 at the top and 10 at the bottom.
		assertEquals(30, drag(m_applet.m_slider1, RADIUS_KNOB, 300));
		assertEquals(30, ASim23.getPulleyRadius());
		BufferedImage screen = screen();
		assertEquals(Color.blue.getRGB(), screen.getRGB(89 + 45, 213));	// the rope leaves the pulley 3r/2 right
		assertEquals(new Color(192, 192, 192).getRGB(), screen.getRGB(89 - 40, 59));
		assertEquals(10, drag(m_applet.m_slider1, 150, 0));
		assertEquals(10, ASim23.getPulleyRadius());
	}

	@Test
	public void pulleyMassSliderTakesEffectOnTheNextStart()
	{
		assertEquals(25, drag(m_applet.m_slider2, PULLEY_MASS_KNOB, 321));
		assertEquals(25, ASim23.getPulleyMass());
		assertEquals(0.0, m_pair.getAcceleration(), 0);
		m_applet.stop();
		clickButton(0);
		double a = 5*9.8/(5 + 0.5*25);
		assertEquals(a, m_pair.getAcceleration(), 1e-9);
		assertEquals(5*(9.8 - a), m_pair.getTension(), 1e-9);
		assertEquals(0.5*25*0.15*0.15, m_pair.m_inertia, 1e-9);
		assertEquals(0.5*25*0.15*a, m_pair.m_torque, 1e-9);
	}

	@Test
	public void blockMassSliderSetsTheBlockAndItsForces()
	{
		assertEquals(10, drag(m_applet.m_slider3, BLOCK_MASS_KNOB, 489));
		assertEquals(98.0, m_pair.m_mg2, 1e-9);
		assertEquals(98.0, m_pair.getTension(), 1e-9);
		assertEquals(46, m_pair.m_block2.getSide());
		m_applet.stop();
		clickButton(0);
		assertEquals(10*9.8/(10 + 0.5*5), m_pair.getAcceleration(), 1e-9);
	}

	@Test
	public void pulleyShapeSetsTheAccelerationAndIsIgnoredWhileRunning()
	{
		m_applet.stop();
		// The factor k in m g/(m + k M) for radio buttons 0, 1 and 2; each pick is preceded by a
		// reset and followed by a start.
		double[] coeff = {0.5, 1, 0.4};
		for (int i = 0; i < 3; i++)
		{
			clickButton(2);
			click(266, 40 + 24*i);
			assertEquals(i, m_applet.m_rb_group.getActiveButton());
			clickButton(0);
			assertEquals(5*9.8/(5 + coeff[i]*5), m_pair.getAcceleration(), 1e-9);
		}
		BufferedImage sphere = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		sphere.getGraphics().drawImage(m_applet.m_ballImage, 0, 0, null);
		assertEquals(sphere.getRGB(20, 20), screen().getRGB(89 - 15, 59));

		// While the block runs, a click on radio button 0 is expected to leave button 2 selected
		// and k at 0.4.
		click(266, 40);
		assertEquals(2, m_applet.m_rb_group.getActiveButton());
		assertEquals(0.4, ASim23.getPulleyCoef(), 0);
	}

	@Test
	public void radioClickOffEveryButtonKeepsTheShape()
	{
		// Each point is expected to miss every radio square, so ARbGroup.onMouseDown selects
		// nothing and selection 0 stays.
		int[][] misses = {{266, 52}, {266, 76}, {266, 100}, {255, 40}, {276, 64}, {266, 30}};
		for (int[] p : misses)
		{
			click(p[0], p[1]);
			assertEquals(0, m_applet.m_rb_group.getActiveButton());
		}
		assertEquals(0.5, ASim23.getPulleyCoef(), 0);
	}

	@Test
	public void buttonsShowTheirLooksAndADisabledOneDoesNothing()
	{
		// onMouseMove gives MOUSE_OVER only to the button under the pointer and NORMAL to the
		// rest.
		mouse(MouseEvent.MOUSE_MOVED, 59, 381);
		assertArrayEquals(new int[] {MOUSE_OVER, NORMAL, NORMAL, NORMAL, NORMAL}, looks());
		mouse(MouseEvent.MOUSE_MOVED, 250, 200);
		assertArrayEquals(new int[] {NORMAL, NORMAL, NORMAL, NORMAL, NORMAL}, looks());
		mouse(MouseEvent.MOUSE_PRESSED, 255, 381);
		assertArrayEquals(new int[] {NORMAL, NORMAL, PRESSED, NORMAL, NORMAL}, looks());
		mouse(MouseEvent.MOUSE_RELEASED, 255, 381);
		assertArrayEquals(new int[] {NORMAL, DISABLED, NORMAL, DISABLED, NORMAL}, looks());

		m_applet.stop();
		// getButtonAt returns -1 for a disabled button and onMouseMove leaves DISABLED alone, so
		// hovering over or clicking buttons 1 and 3 changes nothing.
		mouse(MouseEvent.MOUSE_MOVED, 157, 381);
		clickButton(1);
		clickButton(3);
		assertFalse(m_pair.m_move);
		assertArrayEquals(new int[] {NORMAL, DISABLED, NORMAL, DISABLED, NORMAL}, looks());
	}

	@Test
	public void closingTheWindowStopsTheApplet()
	{
		Frame frame = (Frame)m_applet.getParent();
		// The closing event reaches the listener that AppletViewer.open added, which stops and
		// destroys the applet and disposes the Frame.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertNull(m_applet.m_thread);
		assertFalse(frame.isDisplayable());
	}
}
