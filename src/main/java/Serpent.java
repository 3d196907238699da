/*
 * A pooled snake that rises out of the ground, waits, sinks back and tells the canvas when it is
 * gone. sort() starts a cycle at a random point of the canvas spawn area, and think() steps a
 * phase machine that grows or shrinks the visible height hi by pasyref per step. The canvas frees
 * it again with libere(). A snake holding the dog switches to a hurt pose through chienRale(), and
 * contient() rejects hits during that pose.
 */
import lorlerex.Sprite2D;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class Serpent  extends Sprite2D
{
	protected smcanvas c;
	protected int id;
	protected boolean bdog;

	protected BufferedImage img;
	protected int htoreach;
	protected int hi;
	
	protected boolean bfree;
	protected Point posini;
	
	
	protected int phase;
	
	private int iw;
	
	
	protected static final int PHASE_MONTE = 0;
	protected static final int PHASE_RESTE = 1;
	protected static final int PHASE_DESCEND = 2;
	protected static final int PHASE_RIEN = 3;
	protected static final int PHASE_RALE = 4;
	
	public Serpent(smcanvas c, int id)
	{
		super("s"+id);
		this.c = c;
		this.id = id;
		pasx=0; 
		pasy=0;
		posini = new Point();
	}
	
	public void libere()
	{
		bfree = true;
		phase = PHASE_RIEN;
	}
	
	public boolean estLibre() { return bfree;}
	
	public boolean tientChien() { return bdog;}
	
	public void sort(boolean bd)
	{
		bfree = false;
		bdog = bd;
		img = c.isp.getImage(bdog?"snakedog":"snake");
		setPosition(c.rsnake.x+(int)( c.rsnake.width * Math.random()), c.rsnake.y+(int)( c.rsnake.height * Math.random()));
		posini.setLocation(pos.x, pos.y);
		setDimension(img.getWidth(), 0);
		htoreach = img.getHeight();
		
		// pasy is set to the same size as the pasyref that hi grows by each step, but with the
		// opposite sign.
		pasy = - c.pasyref;
		hi = 0;
		phase = PHASE_MONTE;
	}
	public void think()
	{
		switch(phase)
		{
		case PHASE_MONTE:
			hi += c.pasyref;
			if (hi >= htoreach)
			{
				hi = htoreach;
				phase = PHASE_RESTE;
				pasy = 0;
				iw = 0;
			}
		break;
		case PHASE_RESTE:
			// iw is tested before it is incremented, so with wreste 2 the snake stays 4 steps: iw
			// 0, 1 and 2 fail and 3 passes.
			if ( iw++ > c.wreste) 
			{ 
				phase = PHASE_DESCEND;
				pasy = c.pasyref;
			}   
		break; 
		case PHASE_DESCEND :
			hi -= c.pasyref;
	        if (hi <= 0) 
	        { 
	        	hi = 0;
	        	c.snakeDisapears(id);
	        	phase = PHASE_RIEN;
	        	pasy = 0;
	        } 
		break;
		case PHASE_RALE :
			// Starting from iw = 20, set by chienRale, the hurt pose lasts until iw has passed
			// below zero, which takes 22 steps.
			if (iw-- < 0 ) 
			{
				c.snakeDisapears(id);
				phase = PHASE_RIEN;
			}
	    break;
		}
		// the hit box is the visible part only
		setDimension(img.getWidth(), hi);
	}
	public void chienRale()
	{
		img = c.isp.getImage("dogouch");
		hi = img.getHeight();
	
		// posini holds the ground point from sort(), so the hurt image is placed to sit fully
		// above it.
		setPosition(posini.x,posini.y - hi);
		iw = 20;
		pasy = 0;
		phase = PHASE_RALE;
	}
	
	public boolean contient( Point e)
	{
		if (phase != PHASE_RIEN && phase != PHASE_RALE && containsPoint(e)) return true;
		return false;
	}
	public void draw(Graphics g)
	{
		// only the visible part (height hi) of the image is drawn
		g.drawImage(img, pos.x,pos.y, pos.x + dim.width, pos.y + hi, 0, 0, dim.width, hi, null);
	}

}
