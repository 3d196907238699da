/*
 * Draws the top-left status panel: one life icon for each remaining error allowed, read from the
 * canvas each frame, with the current hit percentage written below the icons.
 */
import lorlerex.Sprite2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class DogInfo extends Sprite2D
{
	BufferedImage img;
	smcanvas c;
	
	int idog;
	int xdog;
	int wdog;
	int ytext;
	Font f;
	
	public DogInfo(smcanvas c)
	{
		super("doginfo");
		this.c = c;
		img = c.isp.getImage("life");
		// Icons sit one icon width plus 4 pixels apart, and the panel is sized for three, the
		// value nerror starts at.
		wdog = img.getWidth() + 4;
		setDimension(wdog*3, img.getHeight()+30);
		
		setPosition(4,4);
		ytext = dim.height-4;
		f = new Font( "Arial", Font.BOLD | Font.ITALIC, 20);
	}
	
	public void draw(Graphics g)
	{
		xdog = pos.x;
		
		for (idog = 0; idog < c.nerror; idog++)
		{
			g.drawImage(img, xdog,pos.y,null);
			xdog += wdog;
		}
		g.setColor( Color.WHITE);
		g.setFont(f);
		g.drawString(c.percent+"%", pos.x , pos.y + ytext);
		
		
	}
	public void think() { }

}
