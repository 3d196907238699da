import lorlerex.ImgSpriteProvider;
import lorlerex.Sprite2D;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class DogEnd extends Sprite2D
{
	BufferedImage img;
	smcanvas c;
	public DogEnd(smcanvas c)
	{
		super("dogend");
		this.c = c;
		img = c.isp.getImage("dogend", ImgSpriteProvider.DROITE);
		setDimension(img.getWidth(), img.getHeight());
		
		setPosition( c.dim.width /2 ,c.dim.height - dim.height);
	}
	/**
	 * Restarts at the bottom centre, moving right at 2 pixels per step, facing right.
	 */
	public void go()
	{
		setPosition( c.dim.width /2 ,c.dim.height - dim.height);
		img = c.isp.getImage("dogend", ImgSpriteProvider.DROITE);
		pasx = 2f;
	}
	public void think() 
	{
		// Turns at twice bord from the right edge and faces left while moving left; each turn
		// returns, so only one reversal happens per step.
		if ( pasx>0 && (pos.x + dim.width > c.dim.width - smcanvas.bord *2) )
		{
			pasx = -pasx;
			img = c.isp.getImage("dogend", ImgSpriteProvider.GAUCHE);
			return;
		}
		
		if ( pasx<0 && pos.x < smcanvas.bord*2 )
		{  
			pasx = -pasx;
			img = c.isp.getImage("dogend", ImgSpriteProvider.DROITE);
			return;
		}
	}
	public void draw(Graphics g) 
	{
		g.drawImage(img, pos.x,pos.y,null);
	}

}
