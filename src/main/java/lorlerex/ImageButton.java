/*
 * Button drawn as its image with a 1-pixel margin, sized to the image plus 2 each way. When the
 * button is disabled, a translucent black layer covers it.
 */
package lorlerex;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImageButton extends Button {
	
	protected Image img;
	protected Dimension dim;
	protected Color cdis=new Color(0,0,0,10);

	
	public ImageButton(Image img) {
		super();
		this.img=img;
		dim=new Dimension(img.getWidth(null)+2, img.getHeight(null)+2);
		setSize(dim);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * Skips the default background clear and paints directly.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		g.drawImage(img,1,1,this);
		if (!isEnabled()) {
			g.setColor(cdis);
			g.fillRect(0,0,dim.width,dim.height);
		}
	}
	
	public Dimension getPreferredSize() {
		return dim;
	}
	
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
