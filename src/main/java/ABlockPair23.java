/*
 * Runs a two-block pulley simulation. It owns both blocks, computes acceleration, tensions, normal
 * forces and pulley rotation values for the current regime, moves the blocks over time, and paints
 * the scene with force arrows and numeric readouts. The ASim23 applet drives it through start,
 * stop, toggle, move and reset, and receives button state changes back through setButton.
 * setAcceleration must run after any change to the masses or the regime, because positionBlocks
 * and all painting read the values it stores. m_regime is compared only with the names STILL,
 * MOTION and GROUND.
 */
import com.maris.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class ABlockPair23
{
	/**
	 * Rotation directions used by moveRope. STILL also serves as the resting regime value.
	 */
	final int CLOCKWISE = 0;
	final int CONTR_CLOCKWISE = 1;
    final int STILL = 2;

    /**
     * Button states passed to the applet's setButton.
     */
    final int NORMAL = 0;
    final int MOUSE_OVER = 1;
    final int PRESSED = 2;
    final int DISABLED = 3;

    /**
     * Regimes besides STILL: MOTION while the clock runs, GROUND once a block has reached the
     * ground edge. MOTION shares the value of CLOCKWISE, and GROUND shares the value of
     * CONTR_CLOCKWISE.
     */
    final int MOTION = 0;
    final int GROUND = 1;

    protected int m_regime = STILL;

    protected ASim23 m_applet;

    protected double m_tension1;
    protected double m_tension2;
    protected double m_normal1;
    protected double m_normal2;
    protected double m_mg1;
    protected double m_mg2;
    /**
     * Pixels per unit of distance in positionBlocks: the displacement a*t*t/2 is multiplied by
     * 300.
     */
    protected double m_coef = 300;

    protected double m_time = 0;

    protected double m_acceleration = 0;

    protected boolean m_move = false;
    /**
     * The latches make the regime switch and button updates on hitting the ground, or on reaching
     * time zero, happen only once. move re-arms both latches after any successful step.
     */
    protected boolean m_latch1 = true;
    protected boolean m_latch2 = true;

					protected Color m_weight_color = new Color(51, 153, 102);
							protected Color m_tens_color = new Color(0, 204, 255);
                                    protected Color m_norm_color = new Color(255, 204, 0);

				   protected Color m_color_red = new Color(255, 0, 0);
				   protected Color m_color_blue = new Color(0, 0, 255);
				   protected Color m_color_black = new Color(0, 0, 0);
				   protected Color m_color_white = new Color(255, 255, 255);
                            protected Color m_color_grey = new Color(192, 192, 192);


    /**
     * Cached masses that mirror the blocks' own masses for getMass1, getMass2 and getRopeY. They
     * start at 0 and 5, like the blocks.
     */
    protected int m_block1_mass = 0;
    protected int m_block2_mass = 5;
    protected boolean m_can_move = false;

    /** y coordinate which the pair arrives to, when half-turn is made */
    protected int m_init_y = 200;

    protected ABlock23 m_block1;
    protected ABlock23 m_block2;

    /**
     * Centre of the first pulley, which the hanging block and the spoke line are drawn around.
     * ABlock23 reads m_pulley_y as its ceiling.
     */
    protected static int m_pulley_x = 89;
    protected static int m_pulley_y = 59;
    
	/**
	 * Centre of the second pulley, where the rope tension arrow is drawn.
	 */
	protected static int m_pulley_x1 = 400;
	protected static int m_pulley_y1 = 161;

protected double m_angular_acceleration;
protected double m_inertia;
protected double m_torque;

protected Image m_image;



      public ABlockPair23(ASim23 applet, Image image)
      {
        m_applet = applet;          
         m_image = image;
			m_block1 = new ABlock23(this, m_color_red,22, 22, 56, m_init_y);

			m_block2 = new ABlock23(this, m_color_blue, 26, 26,
        	                     118, m_init_y);

			// Resetting the shared counter after both blocks exist lets the next pair built get
			// ids 0 and 1 again.
			ABlock23.m_static_id = 0;
         setAcceleration();
      }
      

	public void paint(Graphics g)
	{
                paintPulley(g, m_pulley_x, m_pulley_y);
        	paintPulley(g, m_pulley_x1, m_pulley_y1);
            paintRadius(g);
            
            m_block2.paintWeight(g, m_tens_color, m_pulley_x1, m_pulley_y1, 3*ASim23.getPulleyRadius(), false);
				// While at rest, a second tension arrow in magenta is drawn one pulley width to
				// the left.
				if (m_regime == STILL)
					m_block2.paintWeight(g, Color.magenta, m_pulley_x1 - 3*ASim23.getPulleyRadius(), m_pulley_y1, 3*ASim23.getPulleyRadius(), false);
				m_block2.paint(g);
				
				// Forces are drawn on the block copy that ABlock23.paint places at a fixed spot
				// centred on 475,161.
				paintWeight(2,g,475 - m_block2.getSide()/2, 161 - m_block2.getSide()/2 , m_block2.getSide(), m_weight_color);
                paintTension(2,g,475 - m_block2.getSide()/2, 161 - m_block2.getSide()/2, m_block2.getSide(), m_tens_color);
                paintNormal(2, g, 475 - m_block2.getSide()/2, 161 - m_block2.getSide()/2, m_block2.getSide(), m_norm_color);
       	
             	paintReadouts(g);


g.drawString("Pulley Radius (cm)", 25, 347);
g.drawString(String.valueOf(ASim23.getPulleyRadius()), 132,  347);

            
g.drawString("Pulley Mass (kg)", 193, 347);
g.drawString(String.valueOf(ASim23.getPulleyMass()), 290, 347);

g.drawString("Blue Block Mass (kg)", 357, 347);
g.drawString(String.valueOf(getMass2()), 476, 347);


  	}
    
    /**
     * Maps mass 1 to 10 to a side of 4*mass + 6 pixels, so 5 gives 26, and maps 0 to 0. Any other
     * mass returns early with nothing changed. Block numbers other than 1 and 2 are ignored.
     */
    public void setBlockDimensions(int block, int mass)
    {
    	int dim = 0; 
        switch (mass)
        {
        	case 0:
            	dim = 0;
            	break;
        	case 1:
            	dim = 10;
            	break;
        	case 2:
            	dim = 14;
            	break;
        	case 3:
            	dim = 18;
            	break;
        	case 4:
            	dim = 22;
            	break;
        	case 5:
            	dim = 26;
            	break;
        	case 6:
            	dim = 30;
            	break;
        	case 7:
            	dim = 34;
            	break;
        	case 8:
            	dim = 38;
            	break;
        	case 9:
            	dim = 42;
            	break;
        	case 10:
            	dim = 46;
            	break;
            default:
            	return;
        }
        if (block == 1)
        {
          m_block1.setMass(mass);
          m_block1.setWidth(dim);
          m_block1.setHeight(dim);
          m_block1_mass = mass;
        }
        else if (block == 2)
        {
          m_block2.setMass(mass);
          m_block2.setWidth(dim);
          m_block2.setHeight(dim);
          m_block2_mass = mass;
        }
    }
    
    public void setTension(int block, double tension)
    {
      	if (block == 1)
           	m_block1.setTension(tension);
      	else if (block == 2)
           m_block2.setTension(tension);
    }
    
    /**
     * return true, if moved successfully
     */
    public boolean moveRope(int mode, int inc)
    {
    	boolean result = true;
    	if (mode == STILL)
          return false;

    	// The block moving down goes first, and the other block moves up only if that step
    	// succeeded, so a stop at the ground leaves the partner unmoved. The assignment inside the
    	// condition stores that outcome.
    	if (mode == CLOCKWISE)
    	{
        	if (result = m_block2.setRopeY(m_block2.getRopeY() + inc ))
				 m_block1.setRopeY(m_block1.getRopeY() - inc );
    	}
        else
        {
        	if (result = m_block1.setRopeY(m_block1.getRopeY() + inc ))
            	 m_block2.setRopeY(m_block2.getRopeY() - inc );
        }

        // canMove reports this last outcome until startRope sets it to true again.
        m_can_move = result;     

        return result;
    }
    
    public void startRope()
    {
    	m_can_move = true;
    }
    
    public boolean canMove()
    {
    	return m_can_move;
    }
    
    public int getMass1()
    {
    	return m_block1_mass;
    }
    public int getMass2()
    {
    	return m_block2_mass;
    }
    public int getInitY()
    {
    	return m_init_y;
    }
    public int getRopeY()
    {
       	// Returns the heavier block's rope y; when the masses are equal, block1's is returned.
       	if (m_block2_mass > m_block1_mass)
           	return m_block2.getRopeY();
        else
        	return m_block1.getRopeY();
    }

    public int getOtherMass(ABlock23 block)
    {
       	// ABlock23 does not override equals, so this is an identity test against block1.
       	if (block.equals(m_block1))
           	return getMass2();
        else
        	return getMass1();
    }

    public void setOtherToInit(ABlock23 block)
    {
       	// Puts the other block back at the start height through its setRopeY, which also applies
       	// the ground clamp.
       	if (block.equals(m_block1))
           	m_block2.setRopeY(m_init_y);
        else
        	m_block1.setRopeY(m_init_y);
    }
    
		public void paintPulley(Graphics g, int x, int y)
      {
			int coeff = 3;
            // The pulley's look follows ASim23.m_pulley_coeff. At 0.5 it is a solid grey disk with
            // a 10-pixel hub, at 1 a ring made by a white disk inset 2 pixels, and at 0.4 a 40 by
            // 40 image scaled to fit. Any other value draws nothing. In every case the diameter is
            // 3 times the radius.
            if (ASim23.m_pulley_coeff == 0.5)
            {
						g.setColor(m_color_grey);
						g.fillOval(	x - coeff*ASim23.getPulleyRadius()/2,
		              y - coeff*ASim23.getPulleyRadius()/2,
       	      		coeff*ASim23.getPulleyRadius(), coeff*ASim23.getPulleyRadius() );
                        
						g.setColor(m_color_black);

						g.drawOval(	x - coeff*ASim23.getPulleyRadius()/2 ,
													y - coeff*ASim23.getPulleyRadius()/2,
              						coeff*ASim23.getPulleyRadius(), coeff*ASim23.getPulleyRadius() );
                            g.fillOval(x - 5, y - 5, 10, 10);
                            g.drawOval(x - 5, y - 5, 10, 10);
           }
           if (ASim23.m_pulley_coeff == 1)
		   {

					    g.setColor(m_color_grey);
		              g.fillOval(	x - coeff*ASim23.getPulleyRadius()/2,
		              y - coeff*ASim23.getPulleyRadius()/2,
       	      		coeff*ASim23.getPulleyRadius(), coeff*ASim23.getPulleyRadius() );
						    g.setColor(m_color_black);
              		g.drawOval(	x - coeff*ASim23.getPulleyRadius()/2,
	                            y - coeff*ASim23.getPulleyRadius()/2,
              	              coeff*ASim23.getPulleyRadius(), coeff*ASim23.getPulleyRadius() );

                	g.setColor(m_color_white);
    	     		    g.fillOval(	x - coeff*ASim23.getPulleyRadius()/2 + 2,
	                                                  y - coeff*ASim23.getPulleyRadius()/2 + 2,
              	              coeff*ASim23.getPulleyRadius() - 4, coeff*ASim23.getPulleyRadius() - 4 );
                	                  
    	                g.setColor(m_color_black);
        	    	    g.drawOval(	x - coeff*ASim23.getPulleyRadius()/2 + 2,
	                            y - coeff*ASim23.getPulleyRadius()/2 + 2,
              	              coeff*ASim23.getPulleyRadius() - 4, coeff*ASim23.getPulleyRadius() - 4 );
            }
            if (ASim23.m_pulley_coeff == 0.4)
            {
            int w = 40;
                                zUtil.drawImage(g, m_image,
		                            x - coeff*ASim23.getPulleyRadius()/2, // dx1
                                y - coeff*ASim23.getPulleyRadius()/2, // dy1
        	          				x + coeff*ASim23.getPulleyRadius()/2, // dx2
									y + coeff*ASim23.getPulleyRadius()/2, //dy2
                              		0, 0, w, w, // sx1, sy1, sx2, sy2
                              		null);	// no observer
            }
         }
           
         protected void paintRadius(Graphics g)
         {
           // The spoke is white on the image pulley and black on the drawn ones.
           if (ASim23.m_pulley_coeff == 0.4)
              g.setColor(Color.white);
           else
    	     g.setColor(Color.black);
             
				int y2 = m_block2.getY();
            
				double d = 3*ASim23.getPulleyRadius();
				// The spoke angle turns with block2's y, so the pulley appears to rotate as the
				// rope runs. With radius 10, d is 30, and y2 = 200 gives an angle of pi/6 -
				// 400/30, about -12.81 rad. 2*y2 is computed as an int before the division by the
				// double d.
				double angle = ( Math.PI/6 - 2*y2/d );
				int X = (int)( m_pulley_x + (d/2)*Math.cos(angle) );
				// Y subtracts the sine because screen y grows downward.
				int Y = (int)( m_pulley_y - (d/2)*Math.sin(angle) );

        	 g.drawLine(m_pulley_x, m_pulley_y, X, Y);
         }
         
    /**
     * returns false when either block1 or block2 reached the watershed
     */
     public boolean positionBlocks()
    {
    	if (m_regime == GROUND)
        	return false;
            
        boolean result = true;
    	// Uses the constant-acceleration distance s = a*t*t/2, scaled by m_coef and truncated:
    	// block1 rises by s and block2 falls by s. Both setY calls always run, so each block gets
    	// a clamped position even when the other fails. For a = 4.9 and t = 0.5, s is 183, so
    	// block2 would reach 383, but with side 26 it stops at 300 and the method returns false.
    	if ( ! m_block1.setY(m_init_y - ( (int)(m_acceleration*m_time*m_time*m_coef/2)) ) )
        	result = false;

	if ( ! m_block2.setY(m_init_y + ( (int)(m_acceleration*m_time*m_time*m_coef/2)) ) )
    	    	result = false;
            
    return result;
    }


    public void move(boolean mode, double step)
    {
    	if (!m_move)
        	return;

        // Kept so that a step which would pass the ground edge can be undone.
        double old_time = m_time;

    	if (mode)
	{
        	m_time += step;
        }

	else // mode == backwards
	{
    	    m_time -= step;
    	    // On reaching time zero going backwards, the clock is clamped to 0 and button 3 is
    	    // disabled. On the first such hit, the regime returns to STILL and buttons 0 and 4 are
    	    // enabled. The blocks are not repositioned on this path.
    	    if (m_time < 0)
    	    {
        		m_time = 0;
		        m_applet.setButton(3, DISABLED);
        		if (m_latch2)
        		{
            		m_regime = STILL;
            		setAcceleration();
            		m_applet.setButton(0, NORMAL);
            		m_applet.setButton(4, NORMAL);
					m_latch2 = false;
        		}
        		return;
    		}
	}
      
    // A failed placement restores the previous time and disables buttons 0 and 4. On the first
    // failure it also switches to GROUND and enables button 3.
    if (!positionBlocks())
    {
    	m_time = old_time;
		m_applet.setButton(0, DISABLED);
    	m_applet.setButton(4, DISABLED);
            
        if (m_latch1)
        {
            m_regime = GROUND;
			setAcceleration();
            m_applet.setButton(3, NORMAL);
            m_latch1 = false;
        }
        return;
    }

    m_latch1 = true;
	m_latch2 = true;

	}
    
    public void setAcceleration()
    {
    	double g = 9.8;
    	int M = ASim23.getPulleyMass();
    	int m1 = m_block1.getMass();
    	int m2 = m_block2.getMass();
        m_mg1 = m1*g;
        m_mg2 = m2*g;
        
	// At rest or on the ground, the acceleration is 0 and the rope carries one block's weight,
	// while the other block has a normal force N = -(mg - T). In STILL the heavier block sets the
	// tension; in GROUND the lighter one does. For example, at rest with m1 = 0 and m2 = 5, T is
	// 49 and normal1 is 49.
	if (m_regime == STILL)
	    {
			m_acceleration = 0;
            if (m2 > m1)
            {
				m_tension1 = m_tension2 = g*m2;
            	m_normal1 = -( m_mg1 - m_tension2 ); // minus for down direction
            	m_normal2 = 0;
			}
            else
            {
            	m_tension1 = m_tension2 = g*m1;
            	m_normal2 = -( m_mg2 - m_tension1 );
            	m_normal1 = 0;
           	}
		}
	if (m_regime == GROUND)
		{
			m_acceleration = 0;
			if (m2 < m1)
            {
				m_tension1 = m_tension2 = g*m2;
            	m_normal1 = -( m_mg1 - m_tension2 ); // minus for down direction
            	m_normal2 = 0;
			}
            else
            {
            	m_tension1 = m_tension2 = g*m1;
            	m_normal2 = -( m_mg2 - m_tension1 );
            	m_normal1 = 0;
           	}
		}

        double c = ASim23.getPulleyCoef();
	double r = ASim23.getPulleyRadius() / 100.0;
        if (m_regime == MOTION)
        {
	// In MOTION the acceleration uses only m2 and the pulley term: a = m2*g/(m2 + c*M). For
	// example, c = 0.5, M = 2 and m2 = 5 give a = 49/6, about 8.17, and tension2 = 5*(9.8 - 8.17),
	// also about 8.17.
	m_acceleration = (m2*g) / ( m2 + c*M );
        m_tension1 = m1*(g + m_acceleration);
        m_tension2 = m2*(g - m_acceleration);
            m_normal2 = 0;
            m_normal1 = 0;
        }
        
        // r is the radius converted from centimetres to metres. Angular acceleration is a/r,
        // inertia c*M*r*r and torque c*M*r*a, so torque equals inertia times angular acceleration.
        // In MOTION it also equals tension2*r, for example 8.17*0.1, about 0.82.
        m_angular_acceleration = m_acceleration / r;
        m_inertia = c * ASim23.getPulleyMass() * r*r;
        m_torque = c * ASim23.getPulleyMass() * r * m_acceleration;
    }
    
    public void start()
    {
    	// Keeps the current time, so the motion resumes from where it stopped.
    	m_move = true;
    	m_regime = MOTION;

        setAcceleration();
    }

    public void stop()
    {
    	// Keeps the current regime, so the recomputed forces match the previous ones for the same
    	// masses. Only reset returns to STILL and time 0.
    	m_move = false;
        setAcceleration();
    }

    public void toggle()
    {
    	if (m_move)
        	stop();
        else
        	start();
    }
    
      /**
       * Scratch vertex buffers for the arrowheads, refilled before each fillPolygon call.
       */
      protected int[] m_arrowX = new int[3];
      protected int[] m_arrowY = new int[3];
    
    
    protected void paintTension(int which, Graphics g, int x, int y, int s_width, Color color)
    {
    	double tension;
    	if (which == 1)
        	tension = m_tension1;
        else
        	tension = m_tension2;

			// A zero tension draws nothing. Otherwise the bar rises from the block centre by one
			// pixel per unit of tension, truncated, with a 10-pixel head and a dot at the centre.
			if (tension == 0)
		    return;

			g.setColor(color);
			int length = (int)tension;

    	  g.fillRect(x + s_width/2 - 2, y + s_width/2 - length, 4, length);
          

    		m_arrowX[0] = x + s_width/2 - 6; 
    		m_arrowX[1] = x + s_width/2 + 6; 
    		m_arrowX[2] = x + s_width/2; 

    		m_arrowY[0] = y + s_width/2 - length; 
    		m_arrowY[1] = y + s_width/2 - length; 
    		m_arrowY[2] = y + s_width/2 - length - 10; 
    	    
    	    g.fillPolygon(m_arrowX, m_arrowY, 3);

        g.setColor( Color.white);
    	  g.fillOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);
        g.setColor( Color.black);
       	g.drawOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);
    }

	public void paintWeight(int which, Graphics g, int x, int y, int s_width, Color color)
    	{
			g.setColor(color);
                        
			double weight;
			if (which == 1)
				weight = m_mg1;
			else
				weight = m_mg2;
                                
			// Unlike paintTension, there is no zero check here, so a zero weight still draws the
			// head and the centre dot.
			int length = (int)weight;

			g.fillRect(x + s_width/2 - 2, y + s_width/2, 4, length);

    		m_arrowX[0] = x + s_width/2 - 6; 
    		m_arrowX[1] = x + s_width/2 + 6; 
    		m_arrowX[2] = x + s_width/2; 

    		m_arrowY[0] = y + s_width/2 + length; 
    		m_arrowY[1] = y + s_width/2 + length; 
    		m_arrowY[2] = y + s_width/2 + length + 10; 
    	    
    	    g.fillPolygon(m_arrowX, m_arrowY, 3);

			g.setColor( Color.white);
    	  g.fillOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);
        	g.setColor( Color.black);
       		g.drawOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);
    	}

    public double getAcceleration()
    {
    	return m_acceleration;
    }
    
    public void paintNormal(int which, Graphics g, int x, int y, int s_width, Color color)
    {
		
        // A positive normal force is drawn downward by passing its value to paintWeight through
        // m_mg. A negative one is drawn upward by passing its magnitude to paintTension through
        // m_tension. The field is restored right afterward, before paintReadouts reads it. If the
        // real weight or tension is the shorter arrow, it is drawn again in its own colour on top
        // so both arrows stay visible.
        if (which == 1)
        {
        	if (m_normal1 > 0)
           	{
            	double old = m_mg1;
				m_mg1 = m_normal1;
                paintWeight(which, g, x, y, s_width, color);
                m_mg1 = old;
                if (m_mg1 < m_normal1)
                	paintWeight(which, g, x, y, s_width, m_weight_color);
            }
            else if (m_normal1 < 0)
            {
            	double old = m_tension1;
                m_tension1 = -m_normal1;
                paintTension(which, g, x, y, s_width, color);
                m_tension1 = old;
                if (m_tension1 <  Math.abs(m_normal1) )
                	paintTension(which, g, x, y, s_width, m_tens_color);

            }
       	}

        else
        {
        	if (m_normal2 > 0)
           	{
            	double old = m_mg2;
				m_mg2 = m_normal2;
                paintWeight(which, g, x, y, s_width, color);
                m_mg2 = old;
                if (m_mg2 < m_normal2)
                	paintWeight(which, g, x, y, s_width, m_weight_color);
            }
            else if (m_normal2 < 0)
            {
            	double old = m_tension2;
                m_tension2 = -m_normal2;
            	paintTension(which, g, x, y, s_width, color);
                m_tension2 = old;
                if (m_tension2 <  Math.abs(m_normal2) )
                	paintTension(which, g, x, y, s_width, m_tens_color);
            }

       	}
        
    }
    
    
    /**
     * setBlockDimensions sets the mass again and resizes the block. A mass outside 0 to 10 still
     * changes the mass but keeps the old size.
     */
    public void setBlockMass(int mass)
    {
    	m_block2.setMass(mass);
            m_block2_mass = mass;
            
        setBlockDimensions(2, mass);
        setAcceleration();
    }
    
    public void paintReadouts(Graphics g)
    {
 g.setColor(Color.black);
       	    	    g.drawString( ASim23.cutDouble(String.valueOf(m_acceleration)), 
       	    	    							416, 41);
       	    	    g.drawString( ASim23.cutDouble(String.valueOf(m_tension2)), 
       	    	    							250, 141);
       	    	    g.drawString( ASim23.cutDouble(String.valueOf(m_mg2)), 
       	    	    							250, 164);
// A zero normal force is shown as n/a; any other value is shown as its magnitude, without the
// sign.
if (m_normal2 != 0)
    g.drawString( ASim23.cutDouble(String.valueOf( Math.abs(m_normal2))), 
    		       	    	    							250, 187);
else
	g.drawString("n/a", 250 , 187);


        g.setColor(Color.blue);
        
        // Rotation readouts are drawn in blue, with the radius shown in metres.
        double rad = ASim23.getPulleyRadius() / 100.0;
    g.drawString( ASim23.cutDouble(String.valueOf(rad)), 267 + 3, 221);
    g.drawString( ASim23.cutDouble(String.valueOf(m_angular_acceleration)), 285, 238);
    g.drawString( ASim23.cutDouble(String.valueOf(m_inertia)), 280, 255);
    g.drawString( ASim23.cutDouble(String.valueOf(m_torque)), 265, 272);
    
        g.setColor(Color.black);
    }
    
    
    
    /**
     * The rope tension on block2, which ABlock23.paintWeight uses for its rope arrow.
     */
    public double getTension()
    {
      return m_tension2;
    }
    
    public void reset()
    {
    	// Returns to rest at time 0 with both blocks at the start height; the latches are left
    	// unchanged.
    	m_time = 0;
        m_regime = STILL;
        m_block1.setY(m_init_y);
		m_block2.setY(m_init_y);
        m_move = false;
        setAcceleration();
    }

}
