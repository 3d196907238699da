package lorlerex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** 
 * Modele de sprite 2D mouvant doté de propriétés physiques pour gérer les collisions
 */
public abstract class Sprite2D {
	
	
	private String name;	// son nom unique dans le canvas	
	public boolean opaque=true;	// indicateur si le srite est complétement opaque (s seul l'arriere plan sera redessiné
	/**
	 * x and y keep the fractional position, and pos is their truncation: x=3.7 gives pos.x=3.
	 * Small steps therefore still accumulate.
	 */
	public float x=0, y=0;	// position actuelle exacte			
	public float basex=0,basey=0;	//	position de largage  
	public float pasx=0, pasy=0;	//	pas calculé masi pas pris en compte par la sousclasse							
	public Point pos=new Point(0,0);	//	position à l'écran actuelle (simple int)			
	protected Point next=new Point(0,0);	//	position suivante à l'écran
	public Rectangle srec=new Rectangle();
	private boolean bmove;			
	public int poids;						// poids, utile pour simuler attraction notamment 
	public Dimension dim=null;					// dimension du rectangle
	public int border=0;			// marge de tolérance en pixel

	public Sprite2D(String snom) { name = snom;	}

	
	/** positionne le sprite à une position entière
	 * @param px
	 * @param py
	 */
	public void setPosition(int px, int py) { setPosition((float)px,(float) py); }
	
	/** Positionne le sprite à la position
	 * @param px
	 * @param py
	 */
	public void setPosition(float px, float py) {
		x=px; y=py;
		pos.setLocation((int)px, (int)py);
		next.setLocation((int)px, (int)py);
		// The collision rectangle is set only once the size is known; setDimension fills it in
		// later.
		if (dim!=null) updateRectangle(pos,dim); 
	}
		
	/** Donne la taille du sprite
	 * @param d objet Dimension de la taille
	 */
	public void setDimension(Dimension d) { setDimension(d.width, d.height); }
	/**la taille dans les deux dimensions du sprite
	 * @param cx
	 * @param cy
	 */
	public void setDimension(int cx, int cy) {
		dim = new Dimension(cx, cy);
		// met à jour le rectangle du sprite
		updateRectangle(pos, dim);
	}

	/** donne la taille si elle a été donné
	 * @return la dimension ou null
	 */
	public Dimension getDimension() { return dim; }
	
	public void init() { }	// ne sert à rien et dangereux de mettre en abstract, c'est mieux d'overrider en cas de besoin
		
	public String getName() { return name; }		
	
	/**  Ce sprite touche un autre sprite (ne pas utiliser pour detecter sur des sprites filles)
	 * @param s le sprite en contact éventuellement
	 * @return si le sprite touche ou non l'autre
	 */
	public boolean touch(Sprite2D s) {
		return (srec.intersects(s.srec));		
	}
	
	/**  Si ce sprite contient un point 
	 * @param pt objet Point pour tester
	 * @return si le sprite contient ou non le point
	 */
	public boolean containsPoint(Point pt) { return (srec.contains(pt)); }	

	public abstract void think();

	/** Prépare le déplacement de pasx et pasy et met à jour le rectangle de contact ou collision
	 * le déplacement sera réalisé ensuite par l'appel à move.
	 */
	public void prepareMove() {
		// Two phases: the next position and collision rectangle are computed here, so think can
		// test collisions at the intended place. move then commits the step, or dontMove cancels
		// it.
		bmove=false;
		// With a zero step, bmove stays false and move does nothing.
		if (pasx==0 && pasy==0) return;
		next.setLocation((int)(x+pasx), (int)(y+pasy));
		// dim must be set before any non-zero step, since updateRectangle reads its size.
		updateRectangle(next, dim);
		bmove=true;
	}
	
	/** Deplacer le sprite au pas prévu préalablement calculé pasx et pasy
	 */
	public void move() {
		if (bmove==false) return;
		x+=pasx;
		y+=pasy;
		pos.setLocation(next);
		updateRectangle(pos, dim);		
	}
	
	/** Ne pas deplacer le sprite
	 */
	public void dontMove() { bmove=false; if (dim!=null) updateRectangle(pos, dim); }
	
	/** cette procedure peut être overridée si on décide d'ajuster le rectangle ou la bordure
	 * @param ref point initial
	 * @param d dimension du rectangle
	 */
	public void updateRectangle(Point ref, Dimension d) {
		// border shrinks every side. A 20x10 sprite with border 2 gets a 16x6 rectangle offset by
		// (2,2).
		srec.setBounds(ref.x+border,ref.y+border,d.width-border*2,d.height-border*2);		
	}
	
	public abstract void draw(Graphics g);

	public String toString() {  return name+", "+pos+", " +dim; }	
}
