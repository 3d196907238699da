package lorlerex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/** 
 * sprite affichant un message qui grossit jusqu'à la taille max de la fonte puis disparait au bout du decompte
 * 
 */
public class SpriteMessageGrows2D extends SpriteMessage2D {
	protected int mfsize;
	protected int ifsize;
	protected int fsize_sav;
	protected int wfs;
	protected Point pdeb;
	
	// on donne la taille max de la fonte, si xdeb = -1 le message sera centré
	public SpriteMessageGrows2D(SpriteCanvasN c, int count, String msg, int xdeb, int ydeb, int maxfontsize,int idm, SpriteMessage2DListener sl) {
		super(c,count,msg, xdeb, ydeb, idm, sl);
		mfsize = maxfontsize;
		// The font starts at 4 and grows by 2 each tick up to maxfontsize. The countdown starts
		// only after that; a maximum of 24 takes 10 ticks.
		ifsize = 4;
		blink=false;
		fsize_sav = -1;
		wfs=0;
		col = Color.WHITE;
		pdeb = new Point(xdeb,ydeb);
	}

	public SpriteMessageGrows2D(SpriteCanvasN c, int count, String msg, int xdeb, int ydeb, int maxfontsize) {
		// idm is -1 and there is no listener.
		this(c, count,msg, xdeb, ydeb, maxfontsize,  -1,  null);		
	}	
	
	public void think() {
		if (ifsize<mfsize) {
			ifsize+=2;
			if (ifsize>mfsize) ifsize=mfsize;
		}
		else super.think();
	}
	
	public void draw(Graphics g) {
		// Each time the size changed, up to the last one, font, size and position are rebuilt from
		// pdeb, the original position.
		if (ifsize!=fsize_sav) {	// on redimenssionne, le message se deplie progressivement
			f = new Font("Arial", Font.BOLD, ifsize);
			fsize_sav=ifsize;
			g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			setDimension(fm.stringWidth(msg), fm.getAscent());			
			// Unlike the parent, a given x is the centre of the text rather than its left edge.
			setPosition((pdeb.x==-1)?(c.getSize().width-dim.width)/2 :  pdeb.x-dim.width/2,pdeb.y-dim.height/2);
		}
		g.setColor(col);
		g.setFont(f);
		g.drawString(msg,pos.x,pos.y);		
	}
}
