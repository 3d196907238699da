/*
 * Checks SimpleMath2D's degree helpers, the edge chosen for a point in a rectangle, segment
 * intersection and point-in-polygon tests.
 */
package lorlerex;

import static lorlerex.SimpleMath2D.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import org.junit.Test;

public class SimpleMath2DTest
{
	@Test
	public void angles()
	{
		assertEquals(0.5, cosDeg(60), 1e-9);
		// 390 degrees wraps to 30, so its sine is 0.5. radianToDegres returns an int, 270 for
		// -pi/2, so negative angles come back within 0 to 360.
		assertEquals(0.5, sinDeg(390), 1e-9);
		assertEquals(Math.PI, degresToRadian(180), 1e-12);
		assertEquals(270, radianToDegres(-Math.PI / 2));
	}

	@Test
	public void bordDuRectangle()
	{
		Rectangle r = new Rectangle(0, 0, 200, 100);
		// Each point lies 5 or 10 pixels from one side of the 200x100 rectangle and far from the
		// other three.
		assertEquals(BORD_GAUCHE, posDansRectangle(new Point(10, 50), r));
		assertEquals(BORD_DROIT, posDansRectangle(new Point(190, 50), r));
		assertEquals(BORD_HAUT, posDansRectangle(new Point(100, 5), r));
		assertEquals(BORD_BAS, posDansRectangle(new Point(100, 95), r));
	}

	@Test
	public void segmentsEtPolygones()
	{
		Segment h = new Segment(new Point(0, 30), new Point(100, 30));
		assertTrue(SegmentIntersects(h, new Segment(new Point(0, 0), new Point(60, 60))));
		assertFalse(SegmentIntersects(h, new Segment(new Point(0, 40), new Point(100, 40))));
		assertTrue(SegmentIntersects(h, new Segment(new Point(50, 0), new Point(50, 50))));
		// Collinear segments, one ending at y=9 and one starting at y=10, don't meet, so they
		// don't intersect.
		assertFalse(SegmentIntersects(new Segment(new Point(5, 0), new Point(5, 9)), new Segment(new Point(5, 10), new Point(5, 20))));
		Segment s1 = new Segment(), s2 = new Segment();
		Polygon tri = new Polygon(new int[] {0, 100, 50}, new int[] {0, 0, 100}, 3);
		// At y=30 the triangle spans x=15 to 85, so x=50 is inside and x=150 outside.
		assertTrue(polygonContains(tri, 50, 30, s1, s2));
		assertFalse(polygonContains(tri, 150, 30, s1, s2));
		Polygon carre = new Polygon(new int[] {0, 10, 10, 0}, new int[] {0, 0, 10, 10}, 4);
		assertTrue(polygonContains(carre, 5, 5, s1, s2));
		assertFalse(polygonContains(carre, -5, 5, s1, s2));
	}
}
