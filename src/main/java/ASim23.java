/*
 * An applet that loads nine images named by page parameters, builds a block pair, a five-button
 * panel, three sliders and a radio group, and animates the block pair on its own thread. init must
 * finish before painting or mouse handling, because those dereference the components it creates.
 * The thread advances the pair by a fixed step, sleeps, and requests a repaint, and update draws
 * each frame into an offscreen image before copying it to the screen. Button results start, stop,
 * toggle or reset the pair and lock or unlock controls, while slider drags write the pulley
 * radius, the pulley mass and the block mass. The pulley values are static fields, so the static
 * getters read them without an instance.
 */
import com.maris.ACommon.AButtonPanel;
import com.maris.ACommon.ARbGroup;
import com.maris.ACommon.ASlider;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class ASim23 extends Applet implements Runnable{

	/**
	 * Button state codes passed to setButtonState on the button panel.
	 */
	final int NORMAL             = 0;
    final int MOUSE_OVER         = 1;
	final int PRESSED            = 2;
    final int DISABLED           = 3;

    final int CLOCKWISE          = 0;
    final int CONTR_CLOCKWISE    = 1;
    final int STILL              = 2;

    protected Thread      		 m_thread = null;
    protected Graphics    		 m_offscreen_graphics = null;
    protected Image       		 m_offscreen_image = null;

	protected int         		 m_width;
    protected int         		 m_height;
    protected MediaTracker 		 m_tracker;

    protected Image        		 m_bkImage = null;
    protected Image              m_sliderImage = null;
    protected Image			     m_buttonImage0 = null;
    protected Image			     m_buttonImage1 = null;
	protected Image			     m_buttonImage2 = null;
	protected Image			     m_buttonImage3 = null;
	protected Image			     m_buttonImage4 = null;
    protected Image              m_rbImage = null;
    protected Image              m_ballImage = null;

    protected ABlockPair23  	 m_block_pair;
    protected AButtonPanel 	     m_button_panel;
    protected ASlider			 m_slider1, m_slider2, m_slider3;
    protected ARbGroup           m_rb_group;

    protected int 				 m_rope_dir = 0;
    protected boolean			 m_pause = false;

    /**
     * The defaults 15 and 5 equal the last constructor arguments given to the radius and mass
     * sliders in init.
     */
    protected static int         m_pulley_mass = 5;
    protected static int         m_pulley_radius = 15;
    protected static double      m_pulley_coeff = 0.5;

    protected double             m_acceleration;
    protected int                m_inc = 1;
    protected double             m_ac = 0;
    protected boolean            m_step = false;

    /**
     * Direction flag passed to move on every tick. Buttons 0 and 4 set it true, and pressing
     * button 3 sets it false.
     */
    protected boolean            m_reverse = true;
	protected Color              m_color_black = new Color( 0,0,0);


    double ang_acs, m_i, n_t;

    /**
     * Gates radio-button handling in mouseDown. Buttons 0 and 4 clear it, and reset (button 2)
     * sets it again.
     */
    boolean m_check = true;

	public void init()
	{
		// The offscreen buffer is sized once here, so it keeps the applet's size at init time.
		m_width = size().width;
		m_height = size().height;
		m_offscreen_image = this.createImage(m_width,m_height);
        m_tracker = new MediaTracker(this);

        if (m_offscreen_image == null) {
		    System.out.println("Couldn't create offscreen graphics, exiting...");
			System.exit(-1);
		}

        m_offscreen_graphics = m_offscreen_image.getGraphics();

        // The prefix is joined to each file parameter relative to the code base. Without it, the
        // file names are used as given.
        String mediaBase = getParameter("mediabase");
		if (mediaBase==null)
			mediaBase="";

		// getImage returns without loading the image. The loading itself is waited for by the
		// tracker below.
		m_bkImage = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file1"));

		if (m_bkImage == null) {
    	 	System.out.println("Couldn't find background image, exiting...");
         	System.exit(-1);
		}

		m_sliderImage = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file2"));

		if (m_sliderImage == null) {
    	 	System.out.println("Couldn't find slider image, exiting...");
         	System.exit(-1);
		}

		m_buttonImage0 = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file3"));

		if (m_buttonImage0 == null) {
    	 	System.out.println("Couldn't find button image, exiting...");
         	System.exit(-1);
		}

		m_buttonImage1 = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file4"));

		if (m_buttonImage1 == null) {
    	 	System.out.println("Couldn't find button image, exiting...");
         	System.exit(-1);
		}

		m_buttonImage2 = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file5"));

		if (m_buttonImage2 == null) {
    	 	System.out.println("Couldn't find button image, exiting...");
         	System.exit(-1);
		}

		m_buttonImage3 = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file6"));

		if (m_buttonImage3 == null) {
    	 	System.out.println("Couldn't find button image, exiting...");
         	System.exit(-1);
		}

		m_buttonImage4 = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file7"));

		if (m_buttonImage4 == null) {
    	 	System.out.println("Couldn't find button image, exiting...");
         	System.exit(-1);
		}

        m_rbImage = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file8"));

		if (m_rbImage == null) {
    	 	System.out.println("Couldn't find radio button image, exiting...");
         	System.exit(-1);
		}

		m_ballImage = this.getImage(
						this.getCodeBase(),
						mediaBase+this.getParameter("file9"));

		if (m_ballImage == null) {
    	 	System.out.println("Couldn't find sphere image, exiting...");
         	System.exit(-1);
		}


		// Each image gets its own tracker ID, 0 to 8. waitForAll blocks until all of them finish
		// loading or fail, so the components receive loaded images. An interruption is ignored and
		// init carries on.
		m_tracker.addImage(m_bkImage, 0);
        m_tracker.addImage(m_sliderImage, 1);
        m_tracker.addImage(m_buttonImage0, 2);
        m_tracker.addImage(m_buttonImage1, 3);
        m_tracker.addImage(m_buttonImage2, 4);
        m_tracker.addImage(m_buttonImage3, 5);
        m_tracker.addImage(m_buttonImage4, 6);
        m_tracker.addImage(m_rbImage, 7);
        m_tracker.addImage(m_ballImage, 8);

		try {m_tracker.waitForAll();}catch(InterruptedException e){}

		// Block pair
		m_block_pair = new ABlockPair23( this, m_ballImage);

		// Buttons
		m_button_panel = new AButtonPanel( 10, 367, 98, 28, m_buttonImage0, m_buttonImage1, m_buttonImage2, m_buttonImage3, m_buttonImage4);

		// Slider
		m_slider1 = new ASlider(m_sliderImage,  4, 355, 149, 12, 10,30,15);
		// The three sliders sit side by side at y 355, starting at x 4, 172 and 340, each 149
		// pixels wide.
		m_slider2 = new ASlider(m_sliderImage,  172, 355, 149, 12, 0,25,5);
		m_slider3 = new ASlider(m_sliderImage,  340, 355, 149, 12, 1,10,5);

		// Radio button
		m_rb_group = new ARbGroup(m_rbImage, 260, 34, 13, 24, 3, 0, 1);
	 }

   public void run() {
   		// The loop ends once stop nulls m_thread, because the condition compares it with the
   		// running thread.
   		while (m_thread == Thread.currentThread())          {
		   	// Each tick moves the pair by 0.02, while the two sleeps make the real delay about 100
		   	// ms.
		   	if( m_block_pair!= null)
      			m_block_pair.move( m_reverse, 0.02);
        	try {Thread.sleep(50);} catch (InterruptedException e){}
        	try {Thread.sleep(50);} catch (InterruptedException e){}
        	repaint();

      	}
   }

   public void start() {
      if (m_thread == null) {
         m_thread = new Thread(this);
         m_thread.start();
      }
   }

    /**
     * Nulling the reference lets a later start create a fresh thread.
     */
    public void stop() {
      if (m_thread!= null) {
         m_thread.stop();
         m_thread = null;
      }
   }

    /**
     * Overriding update skips the background clear. Drawing the whole frame offscreen and copying
     * it at once keeps the screen from flickering.
     */
    public void update( Graphics g) {
		if( m_offscreen_graphics != null) {
			paint( m_offscreen_graphics );
			g.drawImage( m_offscreen_image, 0, 0, null);
		}
		else System.out.println("Null graphics");
	}

    /**
     * The background is drawn first so the block pair and the controls appear on top of it.
     */
    public void paint( Graphics g) {
		g.drawImage( m_bkImage, 0, 0, null);
		m_block_pair.paint( g);
		m_button_panel.paint( g);
		m_slider1.paint( g);
		m_slider2.paint( g);
		m_slider3.paint( g);
		m_rb_group.paint( g);
    }

    public boolean mouseUp( java.awt.Event e, int x, int y) {
        int v = m_button_panel.onMouseUp( x, y);

        switch( v) {
    		// Releasing button 0 starts a run and re-enables buttons 3 and 1. It locks the radius
    		// and pulley-mass sliders but leaves the block-mass slider active.
    		case 0:
								m_reverse = true;
								m_block_pair.start();
				m_button_panel.setButtonState(3, NORMAL);
				m_button_panel.setButtonState(1, NORMAL);
								m_slider1.setActive(false);
								m_slider2.setActive(false);
								m_check = false;
        						break;
    		case 1:             m_block_pair.toggle();
        						break;
    		// Reset unlocks all three sliders and the radio group.
    		case 2:
				m_slider1.setActive(true);
				m_slider2.setActive(true);
				m_slider3.setActive(true);
                                m_block_pair.reset();
				m_check = true;
				// Buttons 1 and 3 become disabled, and buttons 0, 2 and 4 become normal.
				for(int i = 0; i < 5; i++)
								{
				  if( i == 3 || i == 1)
				   m_button_panel.setButtonState(i, DISABLED);
				  else
				   m_button_panel.setButtonState(i, NORMAL);
				}

        						break;
    		// Releasing button 3 or 4 stops the pair that pressing it started in mouseDown, so
    		// these buttons drive the pair only while they are held.
    		case 3:
				m_block_pair.stop();
				m_button_panel.setButtonState(0, NORMAL);
				m_button_panel.setButtonState(4, NORMAL);
        				break;
    		case 4:               m_block_pair.stop();
        				m_button_panel.setButtonState(3, NORMAL);
				m_button_panel.setButtonState(1, NORMAL);
				m_slider1.setActive(false);
				m_slider2.setActive(false);
								m_check = false;
        						break;
		}

	// The sliders get every release, whichever button was hit.
	m_slider1.onMouseUp( x, y);
	m_slider2.onMouseUp( x, y);
	m_slider3.onMouseUp( x, y);

        return false;
    }
    public boolean mouseDown( java.awt.Event e, int x, int y) {
        int v = m_button_panel.onMouseDown( x, y);

    	switch( v) {
            // Pressing button 3 runs the pair with m_reverse false. Pressing button 4 runs it with
            // m_reverse true and also locks the first two sliders.
            case 3: 			m_reverse = false;
								m_block_pair.start();	break;
            case 4:				m_reverse = true;
								m_block_pair.start();
                                m_slider1.setActive(false);
				m_slider2.setActive(false);
                                                                        break;
            default:                        break;
        }
        m_slider1.onMouseDown( x, y);
	m_slider2.onMouseDown( x, y);
	m_slider3.onMouseDown( x, y);
	// While m_check is false, the radio group never sees the press, so the coefficient cannot
	// change during a run.
	if (!m_check) return false;

	if( m_rb_group.onMouseDown( x, y))
	{
   	// Active button 0 gives 0.5, button 1 gives 1 and button 2 gives 0.4. Any other index leaves
   	// the value unchanged.
   	if (m_rb_group.getActiveButton() == 0) m_pulley_coeff = 0.5;
	 if (m_rb_group.getActiveButton() == 1) m_pulley_coeff = 1;
	 if (m_rb_group.getActiveButton() == 2) m_pulley_coeff = 0.4;
	}



        return false;
    }
    public boolean mouseMove( java.awt.Event e, int x, int y) {
        m_button_panel.onMouseMove( x, y);

	m_slider1.onMouseMove( x, y);
	m_slider2.onMouseMove( x, y);
	m_slider3.onMouseMove( x, y);

	return false;
    }
    public boolean mouseDrag( java.awt.Event e, int x, int y) {
        // Whenever a slider reports a drag, its current value is copied out. The third slider's
        // value goes straight to the block pair rather than to a static field.
        if( m_slider1.onMouseDrag( x, y))
			setPulleyRadius( m_slider1.getCurrentValue() );

        if( m_slider2.onMouseDrag( x, y))
			setPulleyMass( m_slider2.getCurrentValue() );

	if( m_slider3.onMouseDrag( x, y))
		m_block_pair.setBlockMass( m_slider3.getCurrentValue() );

	return false;
	}

    /**
     * Truncates to at most two decimals without rounding. For "3.14159", in is 1 and the length 7
     * exceeds 3, giving "3.14". "2.5" is returned unchanged because its length is not above 3, and
     * "7" has no dot.
     */
    public static String cutDouble( String s)
	 {
		 int in = s.indexOf(".");

		 if( in == -1)
			 return s;

		 if( s.length() > in + 2)
			 return s.substring( 0 , in + 3);

		 return s;
	}

    /**
     * These setters are instance methods, but they write static fields that are shared by every
     * instance.
     */
    public void setPulleyMass( int mass)
		{ m_pulley_mass = mass; }

    public static int getPulleyMass()
		{ return ( m_pulley_mass); }

    public void setPulleyRadius( int radius)
		{ m_pulley_radius = radius; }

    public static int getPulleyRadius()
		{ return ( m_pulley_radius); }

    public static double getPulleyCoef()
		{ return ( m_pulley_coeff); }

    /**
     * n is a button index from 0 to 4, and s is one of the state codes declared at the top.
     */
    public void setButton( int n, int s)
		{ m_button_panel.setButtonState( n, s); }
}
