package lorlerex;

import java.awt.Point;

/**
 * Objet utile pour la gestion des intersections et détection des collisions
 */
public class Segment {
Point p1=new Point(),  p2=new Point();
double a,b;
/** au depart le segment est vertical */
public Segment() {}
/**
 * The coordinates are copied into this segment's own points, so later changes to the caller's
 * points do not affect it.
 */
public Segment(Point p1, Point p2) {this.p1.setLocation(p1.x, p1.y); this.p2.setLocation(p2.x, p2.y);}
boolean bind=true;	
double c,d;	// param de la courbe
boolean cd;
Point pmax=new Point(), pmin=new Point();	// position Max et Min du segment

double ptx,pty;	// cordonnées du point d'intersection

/**
 * Call this after changing p1 or p2 and before reading a, b, pmin or pmax. A vertical segment only
 * sets bind and keeps the old a and b.
 */
public void calculCoefficients() {
	pmax.x=Math.max(p1.x, p2.x);
	pmax.y=Math.max(p1.y, p2.y);			
	pmin.x=Math.min(p1.x, p2.x);
	pmin.y=Math.min(p1.y, p2.y);
	
	// Segment vertical ?
	if(p1.x==p2.x) { bind=true; return; }
	
	// The cast to double avoids integer division: (0,0)-(2,1) gives a=0.5, not 0.
	a=(double)(p2.y-p1.y)/(p2.x-p1.x);
	b=p1.y-a*p1.x;
	bind=false;
}	

public String toString() { return ("segment p1["+p1.x+","+p1.y+"], p2="+"["+p2.x+","+p2.y+"], a="+a+", b="+b+", bind="+bind); }
}
