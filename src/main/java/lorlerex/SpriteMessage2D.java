package lorlerex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * SpriteMessage2D représente un message affiché à un point donné avec une couleur et un compte de décompte à 0 pour être détruit
 * Le constructeur 	du sprite obtient le nombre d'impulsions devant s'écouler
 *  et pose le sprite à la position donnée
 * <p> Une interface SpriteMessage2DListener peut être utilisée pour être notifiée de son decomptage à 0</p>
 * <p> Par defaut le message clignote, sinon la couleur peut etre fixee par setColorFixe
 * </p>
 */

public class SpriteMessage2D extends Sprite2D  {
	protected SpriteCanvasN c;
	protected String msg;
	protected Font f=null;
	protected int count;
	protected int idm;	// un identifiant 
	
	// couleurs successives du clignotement
	protected Color colors[] = { Color.darkGray, Color.gray, Color.lightGray, Color.white,
								Color.lightGray, Color.gray };
	private int ic;
	private Vector<SpriteMessage2DListener> lv = new Vector<SpriteMessage2DListener>();
	protected SpriteMessage2DListener sml;	// le listener evenement descompte à 0
	protected Enumeration<SpriteMessage2DListener> eml;
	protected boolean blink=true;
	protected Color col = colors[0];  
	
	// le nom né de n'importe quoi
	public SpriteMessage2D(SpriteCanvasN c) {
		// The idle counter plus a random number gives messages created together distinct names in
		// the canvas dictionary.
		super("msg"+String.valueOf(c.idle)+String.valueOf(Math.random()*10000));
		this.c = c;
	}
	
	public SpriteMessage2D(SpriteCanvasN c, int count, String msg, int xdeb, int ydeb, int idm, SpriteMessage2DListener sl) {
		this(c);
		setMessage(count, msg, xdeb, ydeb,idm);
		if (sl!=null) addMessageListener(sl);
	}	
	
	public SpriteMessage2D(SpriteCanvasN c, int count, String msg, int xdeb, int ydeb, int idm) {
		this(c, count,msg, xdeb, ydeb, idm,  null);		
	}
	
	public void setMessage(int count, String msg, int xdeb, int ydeb, int idm) {
		this.msg=msg; this.count=count; this.idm=idm;
		// Clearing the font makes the next draw recompute font, size and position.
		f=null;
				
		setPosition(xdeb,ydeb);	ic=0;
	}
	
	/**Donne une couleur fixe au message
	 * @param colf la couleur
	 */
	public void setColorFixe(Color colf) {
		blink = false; col = colf;
	}
	
	public void setBlink(boolean b) {
		ic=0; blink=b;
	}

	public void think() {
		// The colour advances only on even ticks, so one pass through the six colours takes 12
		// ticks.
		if (blink && c.idle%2==0) {
			ic = (ic+1)%colors.length;
			col = colors[ic];
		}
		// A count of 0 removes the message on its first think. A negative count never reaches 0,
		// so the message is never removed.
		if (count>0) count--;
		if (count==0) {
			notifyMessageListener();	// attention cela genere une dissociation this de sl.messageRemove
			// Listeners are notified before the sprite leaves the canvas.
			c.removeSprite(getName());
		}
	}
	
	public void addMessageListener(SpriteMessage2DListener l) {
		// A listener added twice is registered only once.
		if (lv.indexOf(l)==-1) lv.addElement(l);
	}
	
	public void removeMessageListener(SpriteMessage2DListener l) {
		if (lv.indexOf(l)!=-1) lv.removeElement(l);
	}
	
	public void notifyMessageListener() {
		eml = lv.elements();
		while(eml.hasMoreElements()) {
			sml=eml.nextElement();
			sml.messageRemoved(this,idm);
		}
	}
	
	public void draw(Graphics g) {
		if (f==null) {
			// x = -1 : message centré en gros caractères
			if (pos.x==-1) f=new Font("Arial", Font.BOLD, 24);
			else f = new Font("Arial", Font.PLAIN, 12);
			g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			setDimension(fm.stringWidth(msg), fm.getHeight());
			// on se sert de c pour avoir la taille de l'ecran
			setPosition((pos.x==-1)?(c.getSize().width-dim.width)/2 : pos.x,pos.y-dim.height/2);
		}		
		g.setColor(col);
		g.setFont(f);
		g.drawString(msg,pos.x,pos.y);
	}
}
