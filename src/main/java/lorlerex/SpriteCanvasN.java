package lorlerex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * Le modèle d'un Canvas utilisant des sprites 2D
 * 
 */
public abstract class SpriteCanvasN extends GameCanvasN {

	private Vector<Sprite2D> sprites = new Vector<Sprite2D>();	
	private Hashtable<String, Sprite2D> sprdico = new Hashtable<String, Sprite2D>();	
	private Sprite2D st ,sd;	// des sprites utilisés à différents moments
	private Enumeration<Sprite2D> es, esd;	// des enumerations utilisées à différents moments
		
	/**
	 * Names should be unique. A repeated name replaces the dictionary entry, but both sprites stay
	 * in the list.
	 */
	public void addSprite(Sprite2D spr) {
		sprites.addElement(spr);
		sprdico.put(spr.getName(),spr);
	}
	
	public Sprite2D getSprite(final String s)  {
		return sprdico.get(s);
	}

	/**Donne les noms des sprites actuels
	 * @param names objet de type Vector pour y stocker les noms
	 */
	public void getSpritesNames(Vector<String> names)  {
		final Enumeration<String> ens = sprdico.keys();
		names.clear();
		while(ens.hasMoreElements())  names.add(ens.nextElement());
	}

	public void removeSprite(final String s)  {
		final Sprite2D spr = sprdico.get(s);
		if (spr != null) {
			sprdico.remove(s);
			sprites.removeElement(spr);
		}
	}
	
	public void removeSprites() {
		sprdico.clear();
		sprites.removeAllElements();
	}	

	public void drawBackOff() {	}

	/**
	 * Sprites are drawn in insertion order, so later ones appear on top.
	 */
	public void drawOff() {
		drawBackOff();
		esd=sprites.elements();
		while(esd.hasMoreElements()) {
			sd = esd.nextElement();
			sd.draw(gOff);
		}
	}
	
	public abstract void onBeforeSprites();
	
	// à chaque impulsion : fait réfléchir puis déplace les sprites
	protected void onTip() {
				
		onBeforeSprites();	// l'appeleur des méthodes de simulations ...
				
		// Pour la vie des eventuels autres sprites, et cela après
		es=new Vector<Sprite2D>(sprites).elements();	// a copy: a sprite removed in think skips no other
		while(es.hasMoreElements()) {
			st = es.nextElement();
			// prepareMove runs before think, so each sprite's think sees its own next rectangle,
			// and the next rectangles of the sprites before it.
			st.prepareMove();
			st.think();
		}
		
		// Positions are committed only after every sprite has thought, so nothing moves during the
		// think pass.
		es=sprites.elements();
		while(es.hasMoreElements()) {st = es.nextElement(); st.move(); }
	}	
}
