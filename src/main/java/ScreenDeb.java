/*
 * Shows a centred black panel with the start image and two lines of yellow text as the waiting
 * screen before each level. The canvas removes it by its name "debut" when play begins.
 */
import lorlerex.Sprite2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class ScreenDeb extends Sprite2D
{
	smcanvas c;
	BufferedImage img;
	int ytext;
	int xtext = -1;
	String msg;
	String msgo;
	Font f;
	
	public ScreenDeb(smcanvas c, String msg, String objectif)
	{
		super("debut");
		this.c = c;
		this.msg = msg;
		msgo = objectif;
		img = c.isp.getImage("debut");
		setDimension(img.getWidth() + 60, img.getHeight() + 100);
		setPosition( (c.dim.width-dim.width)/2, (c.dim.height-dim.height)/2);
		
		
		ytext = pos.y + dim.height - 40;
		f =  new Font("Arial",Font.BOLD,16);

	}
	public void think() {}
	public void draw(Graphics g) 
	{
		g.setColor(Color.BLACK);
		g.fillRect(pos.x, pos.y, dim.width, dim.height);
		
		g.setColor(Color.YELLOW);
		g.setFont(f);
		// The text x is measured once, on the first draw, from msg's width only; msgo is drawn at
		// the same x, 30 pixels lower.
		if (xtext==-1)
		{
			FontMetrics fm = g.getFontMetrics();
			xtext = pos.x + (dim.width - fm.stringWidth(msg))/2;
		}
		g.drawString(msg, xtext,ytext);
		g.drawString(msgo, xtext,ytext+30);	
		g.drawImage(img,pos.x+20,pos.y+20,null);
	}

}
