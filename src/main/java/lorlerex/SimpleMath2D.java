package lorlerex;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Les classes de calcul de toutes sortes de choses en maths et  en 2D en particulier
 * 
 */
public class SimpleMath2D {

	// pour éviter les appels à cos et sin qui sont couteux
	// et ainsi ne calculer les valeurs tabulées qu'à la demande (donc 1 fois pour le prog)
	private static double CosIntArray[]=null;	// table des cosinus pour des entiers en degres
	private static double SinIntArray[]=null;	// table des sinus pour des entiers en degres	
	
	/** Le Cosinus d'un angle entier en degres
	 * @param deg
	 * @return la fonction conserve une map des valeurs du cos pour les angles de 0 à 359° 
	 * 	afin d'accélérer les appels à Math.cos couteux en cpu */
	public static double cosDeg(int deg) {
		// deg must be non-negative. Java's % keeps the sign, so -90 stays -90 and indexes outside
		// the table.
		deg = deg%360;
		if (CosIntArray==null) {
			// The table is built on the first call only. It has 361 entries, although after %360
			// the index never exceeds 359.
			CosIntArray = new double[361];
			for(int i=0;i<=360;i++) CosIntArray[i]=Math.cos(degresToRadian(i));
		}
		return CosIntArray[deg];
	}	
	
	/** Le Sinus d'un angle entier en degres
	 * @param deg
	 * @return la fonction conserve une map des valeurs du sin pour les angles de 0 à 359° 
	 * 	afin d'accélérer les appels à Math.sin couteux en cpu */
	public static double sinDeg(int deg) {
		// Same rule as cosDeg: a negative deg gives a negative index.
		deg = deg%360;
		if (SinIntArray==null) {
			SinIntArray = new double[361];
			for(int i=0;i<=360;i++) SinIntArray[i]=Math.sin(degresToRadian(i));
		}
		return SinIntArray[deg];
	}	
	
	/** Retourne un angle en radian à partir d'un angle en degres
	 * @param vdeg
	 * @return angle en radian
	 */
	public static double degresToRadian(int vdeg) {return(vdeg*Math.PI/180);}

	/** Retourne un angle en degres à partir d'un angle en radians
	 * @param vrad angle en radians (entre 0 et 2Pi)
	 * @return angle en degres (entre 0 et 359)
	 */
	public static int radianToDegres(double vrad) {return((int)((360 + Math.toDegrees(vrad)) % 360)); }	
	
	// indice de le la num de la position d'un point par rapport à un rectangle
	public static final int BORD_HAUT=0;
	public static final int BORD_BAS=1;
	public static final int BORD_GAUCHE=2;
	public static final int BORD_DROIT=3;
	
	/** L'indice du bord auquel se trouve le point (la direction vers lequel il est sorti)
	 * @param p le point
	 * @param r le rectangle
	 * @return  SimpleMath2D.BORD_HAUT, SimpleMath2D.BORD_BAS, SimpleMath2D.BORD_GAUCHE, SimpleMath2D.BORD_DROIT ou -1
	 */
	public static int posDansRectangle(Point p, Rectangle r) {
		// r.width must be non-zero, since the slopes divide by it.
		double a1,b1,a2,b2,r1,r2;
		
		// droite reliant les sommets diagonaux en haut a gauche et en bas a droite puis en bas a gauche et en haut a droite
		a1 = (double)r.height/r.width;
		b1 = r.y - a1*r.x;
		a2 = -(double)r.height/r.width;
		b2 = r.y + r.height - a2*r.x;
		
		// A positive or zero r1 means p.y is at or above the diagonal on screen (smaller y).
		r1 = a1*p.x + b1 - p.y;	// le resultat de vrai = position y superieure a la droite
		r2 = a2*p.x + b2 - p.y;	// de meme
		
		// The order matters: a point lying exactly on a diagonal is classed as top or bottom
		// before left or right are tried.
		if (r1>=0 && r2>=0) return BORD_HAUT;
		else if (r1<=0 && r2<=0) return BORD_BAS;
		else if (r1>=0 && r2<0) return BORD_DROIT;
		else if (r1<0 && r2>=0) return BORD_GAUCHE;
		else return -1;
	}		
	
	
	/** Détecte l'intersection de deux segment de droite
	 * @param segment1 le premier segment
	 * @param segment2 le deuxieme
	 * @return vrai s'il y a intersection
	 * 
	 */
	public static boolean SegmentIntersects(Segment segment1, Segment segment2) {
		  
		
		// Both segments' coefficients are recomputed on every call, so callers may move endpoints
		// freely beforehand. The crossing point is written into segment1.ptx and pty.
		segment1.calculCoefficients();
		segment2.calculCoefficients();
		// tous les deux sont verticaux
		if(segment1.bind && segment2.bind) {
			// Two vertical segments count as crossing when they share x and an endpoint of
			// segment1 lies within segment2's y range.
			if (segment1.p1.x==segment2.p1.x && (
					(segment1.p1.y>=segment2.pmin.y && segment1.p1.y<=segment2.pmax.y) || (segment1.p2.y>=segment2.pmin.y && segment1.p2.y<=segment2.pmax.y))) return true; 
			else return false;
		}
		else
			// un vertical et l'autre pas
			if (segment2.bind) {
				segment1.ptx = segment2.p1.x;
				// In the mixed cases pty is truncated toward zero, and the range tests include the
				// bounds.
				segment1.pty = (int) (segment1.a*segment1.ptx+segment1.b);
				if( segment1.ptx>=segment1.pmin.x && segment1.ptx<=segment1.pmax.x && 
					segment1.pty>=segment1.pmin.y && segment1.pty<=segment1.pmax.y && 
					segment1.pty>=segment2.pmin.y && segment1.pty<=segment2.pmax.y) return true;
				else return false;
			}
			else if (segment1.bind) {
				segment1.ptx = segment1.p1.x;
				segment1.pty = (int) (segment2.a*segment1.ptx+segment2.b);
				if( segment1.ptx>=segment2.pmin.x && segment1.ptx<=segment2.pmax.x && 
					segment1.pty>=segment1.pmin.y && segment1.pty<=segment1.pmax.y && 
					segment1.pty>=segment2.pmin.y && segment1.pty<=segment2.pmax.y) return true;
				else return false;
				
			}
			// si a est le même il n'y a pas de croisement (parallele) ou le segment est le même
			else if(segment1.a==segment2.a) return false;
			// si ni l'un ni l'autre ds deux verticaux et pas meme a 
			// on trouve x et y de l'intersection
			segment1.ptx = (segment2.b-segment1.b) / (segment1.a-segment2.a);	// point d'intersection des lignes					
			segment1.pty = segment1.ptx * segment1.a+segment1.b;

			// est ce que l'intersection des lignes est dans les deux segments ???
			if(segment1.ptx>=segment1.pmin.x && segment1.ptx<=segment1.pmax.x && 
					segment1.pty>=segment1.pmin.y && segment1.pty<=segment1.pmax.y && 
					segment1.ptx>=segment2.pmin.x && segment1.ptx<=segment2.pmax.x && 
					segment1.pty>=segment2.pmin.y && segment1.pty<=segment2.pmax.y) return true;
		
		return false;
	}	
	
	/** Un polygon contient une position en x,y ?
	 * @param poly le polygone
	 * @param px la position x de départ de la ligne pour la recherche (methode du point d'intersection impair)
	 * @param py la position y
	 * @param s1 segment de référence ou on fait passer la ligne.
	 * 		Cet objet est un parametre car il peut etre créé une fois en static puis utiliser (occuppe moins de place mémoire) 
	 * @param s2 segment de travail. meme remarque que pour le précédent.
	 * @return vrai si le point est dans le polygone
	 */
	public static boolean polygonContains(Polygon poly, int px, int py, Segment s1, Segment s2) {
		int nb=0;
		s1.p1.setLocation(px, py);  // le point de départ de la ligne
		// The ray stops at x=1000, so only crossings up to that x are counted.
		s1.p2.setLocation(1000, py); // sur une ligne horizontale
		// Every edge is tested, the closing one from the last point back to the first included.
		for(int i=0; i<poly.npoints;i++ ) {
			s2.p1.setLocation(poly.xpoints[i], poly.ypoints[i]);
			s2.p2.setLocation(poly.xpoints[(i+1)%poly.npoints], poly.ypoints[(i+1)%poly.npoints]);
			if (SegmentIntersects(s1,s2)) nb++;  // comptabilise chaque intersection de la ligne et du polygone 
		}
		// un nombre impair d'intersection signifie que le point est dans le polygone, sinon il est dessors
		if (nb%2 == 1) return true; else return false; 
	}		

}
