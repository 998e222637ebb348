/*
 * Models one hanging block of a pulley pair: it keeps the rope-end position, size, mass and force
 * values, and draws itself and its force arrows. The owning ABlockPair23 creates the blocks and
 * moves them through setY or setRopeY. setRopeY asks the pair for the other block's mass and can
 * ask the pair to put the other block back at its start height. Ids come from a shared static
 * counter, so a block built while the counter is 0 gets id 0 and mass 0, and paint never draws it.
 */
import java.awt.Color;
import java.awt.Graphics;

class ABlock23
{
	
	/**
	 * Owning pair, asked for the other block's mass and for the current rope tension.
	 */
	protected ABlockPair23 m_pair;

      protected Color m_color;
      
		protected Color m_color_black = new Color(0, 0, 0);
            protected Color m_color_white = new Color(255, 255, 255);
            protected Color m_tens_color = new Color(0, 204, 255);
            protected Color m_weight_color = new Color(51, 153, 102);
         
      protected int m_width;
      protected int m_height;
      
      protected int m_x;
      protected int m_y;

      /**
       * The rope x is recomputed in paint from the pulley position. The rope y is the block's top
       * edge, since the body is drawn downward from it.
       */
      protected int m_x_rope;
      protected int m_y_rope;

      /** y coordinate of the ceiling */
      protected int  m_y_pulley = ABlockPair23.m_pulley_y;

      /** y coordinate of the edge */
      protected int  m_y_ground = 326;

      /**
       * Start height from the constructor; setRopeY snaps a heavier block back to it.
       */
      protected int  m_y_init;

      /**
       * Counter that hands out ids. ABlockPair23 resets it to 0 after building its two blocks, so
       * the next pair again gets ids 0 and 1.
       */
      protected static int m_static_id = 0;
      protected int m_id;
      protected double m_tension = 0.0;
      protected double m_weight = 0.0; 
      protected int m_mass;

      public ABlock23(ABlockPair23 pair, Color color, int width, int height,
                      int x_rope, int y_rope)
      {
			m_pair = pair;

			m_id = m_static_id;
         m_color = color;
         
         m_width = width;
         m_height = height;

         m_x_rope = x_rope;
         m_y_init = y_rope;
         m_y_rope = y_rope;

         // Id 0 marks the block with no mass, and any other id starts at mass 5, which matches the
         // pair's starting masses of 0 and 5.
         if (m_id == 0)
            m_mass = 0;
         else
            m_mass = 5;  

			m_static_id ++;
      }

      /**
      *  all of them are the same, so they're 1-D
      */
      int[] m_arrowX = {0, 0, 0};
      int[] m_arrowY = {0, 0, 0};

      public void 
      paint(Graphics g)
      {
      	if (m_id == 0)
         	return;

      	// The rope hangs at the right rim of the pulley, which is drawn 3*radius wide, so it sits
      	// 3*radius/2 from the centre. With radius 10 that gives 89 + 15 = 104.
      	m_x_rope = ABlockPair23.m_pulley_x + 3*ASim23.getPulleyRadius()/2;

      	g.setColor(m_color);
         g.fillRect(m_x_rope - m_width/2, m_y_rope, m_width, m_height);
         g.setColor(m_color_black);
         g.drawRect(m_x_rope - m_width/2, m_y_rope, m_width, m_height);
         	g.drawLine(m_x_rope, m_y_rope, m_x_rope, m_y_pulley);

         // A second copy of the block is drawn at a fixed spot centred on 475,161, and the pair
         // paints its force arrows around that copy.
         g.setColor(m_color);
         g.fillRect(475 - m_width/2, 161 - m_width/2, m_width, m_height);         
         g.setColor(m_color_black);
         g.drawRect(475 - m_width/2, 161 - m_width/2, m_width, m_height);         

      }

	public void setWidth(int width)
  	{
    	m_width = width;
  }

	public void setHeight(int height)
  	{
    	m_height = height;
  }

    public int getWidth()
    {
    	return m_width;
    }

    public int getHeight()
    {
    	return m_height;
    }

    /**
	 * returns false, iff the block reached the edge or m_init_y
	 */
      public boolean 
      setRopeY(int new_y_rope)
      {
      	// Ground clamp: with the ground at 326 and height 26, any y past 300 becomes 300 and the
      	// method returns false.
      	if ( new_y_rope + m_height > m_y_ground )
			{
	      	m_y_rope = m_y_ground - m_height;
            return false;
         }
			else if (m_mass > m_pair.getOtherMass(this) && new_y_rope <= m_y_init)
         {								// if I want to reach the m_y_init level
         	// Only a block heavier than its partner stops at the start height on the way up. The
         	// partner is reset as well, and because the partner is lighter its own setRopeY skips
         	// this branch and does not call back.
         	m_y_rope = m_y_init;
            m_pair.setOtherToInit(this);
            return false;
         }
         
         m_y_rope = new_y_rope;
		   return true;
      }

      /**
      * get rope's y coordinate
      */
      public int
      getRopeY()
      {
      	return m_y_rope;
      }


    public void setMass(int mass)
    {
    	m_mass = mass;
    }


    public void setTension(double tension)
    {
    	m_tension = tension;
    }
    
    public void setWeight(double weight)
    {
    	m_weight = weight;
    }

    public void paintWeight(Graphics g, Color color, int x, int y, int s_width, boolean mode)
    {
				// Nothing is drawn while the pair's tension is zero. Mode false draws the pair's
				// tension as a rope arrow starting at point y. Mode true draws this block's own
				// tension below its centre and prints its weight, m_mass*9.8.
				if (m_pair.getTension() == 0)
			    return;
			g.setColor(color);
			int length;
            if (!mode)
            	length = (int)m_pair.getTension();
            else
            	length = (int)m_tension;
            
          if (mode)
			    g.fillRect(x + s_width/2 - 2, y + s_width/2, 4, length);
            else
            	g.fillRect(x + s_width/2 - 2, y, 4, length);
            
            
			m_arrowX[0] = x + s_width/2 - 6; 
    		m_arrowX[1] = x + s_width/2 + 6; 
    		m_arrowX[2] = x + s_width/2; 
    		if (!mode)
	   	 	{
		    	g.setColor(m_color_white);     
            	g.fillOval(x + s_width/2 - 2, y - 2, 4, 4);
    	     	g.setColor(m_color_black);     
        	   	g.drawOval(x + s_width/2 - 2, y - 2, 4, 4);
            	g.setColor(color);
            	// With s_width set to 0, the arrowhead sits at y + length, right where the bar
            	// that starts at y ends.
            	s_width = 0;
         }
    		m_arrowY[0] = y + s_width/2 + length; 
    		m_arrowY[1] = y + s_width/2 + length; 
    		m_arrowY[2] = y + s_width/2 + length + 10; 
    	    
    	    g.fillPolygon(m_arrowX, m_arrowY, 3);
         g.setColor(m_color_black);
         if (mode)
         	g.drawString( ASim23.cutDouble(String.valueOf(m_mass * 9.8)), 250, 160 + 4 );
    }
    

    protected void paintTension(Graphics g, int x, int y, int s_width)
    {
			// A massless block gets no tension arrow. Otherwise the arrow rises from the block
			// centre by m_tension pixels, truncated, with a 10-pixel head above its end.
			if (m_mass == 0)
		    return;

			g.setColor(m_tens_color);
			int length = (int)m_tension;

    	  g.fillRect(x + s_width/2 - 2, y + s_width/2 - length, 4, length);
          

    		m_arrowX[0] = x + s_width/2 - 6; 
    		m_arrowX[1] = x + s_width/2 + 6; 
    		m_arrowX[2] = x + s_width/2; 

    		m_arrowY[0] = y + s_width/2 - length; 
    		m_arrowY[1] = y + s_width/2 - length; 
    		m_arrowY[2] = y + s_width/2 - length - 10; 
    	    
    	    g.fillPolygon(m_arrowX, m_arrowY, 3);

        g.setColor(m_color_white);     
    	  g.fillOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);
        g.setColor(m_color_black);     
       	g.drawOval(x + s_width/2 - 2, y + s_width/2 - 2, 4, 4);

        g.setColor(m_color_black);
        
        g.drawString( ASim23.cutDouble(String.valueOf(m_tension)), 250, 160 - 19 );

    }
  public int getY()
  {
    return m_y_rope;
  }

  /**
   * returns true, if moved successfully
   */
  public boolean setY(int y)
  {
    boolean result = true;

    // Upward moves are never limited here. Only the ground edge, less the block height, stops the
    // block and makes the method return false.
    if (y <= m_y_ground - m_height)
    {
      m_y_rope = y;
    }
    else
    {
      m_y_rope = m_y_ground - m_height;
      result = false;
    }

    return result;
  }

    public int getMass()
    {
    	return m_mass;
    }
    
  public int getSide()
  {
    return m_width;
  }
}
