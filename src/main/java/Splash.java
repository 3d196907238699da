/*
 * A burst of ten red dots from a hit point. Each dot keeps the horizontal speed it got in the
 * constructor, in [-1, 1], and gets a fresh upward speed in [-2, 0] from go(). Every step adds 0.2
 * of gravity, and after 22 steps the splash removes itself from the canvas by name.
 */
import lorlerex.Sprite2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

public class Splash extends Sprite2D
{
    smcanvas c;

    public  static final int nc = 10 ;

    float[] pasxs = new float[nc];
    float[] pasys = new float[nc];
    Point2D.Float[] pcircles = new Point2D.Float[nc];	// exact, so small steps add up

    int il;
    int ip;
    int id;

    public  Splash(smcanvas c, int ic)
    {
        super("splash"+ic);
        this.c = c;
        for ( ip=0; ip<nc; ip++)
        {
            pasxs[ip] = 1 - (float)(Math.random()*2);
            pcircles[ip] = new Point2D.Float();
        }
    }
    public void go(int px, int py)
    {
        for ( ip=0; ip<nc; ip++)
        {
            pcircles[ip].setLocation(px,py);
            pasys[ip] = - (float)(Math.random()*2);
        }
        il = 20;
    }
    public void think()
    {
        // il starts at 20 and is tested before it is decremented, so removal happens on the call
        // where il is already -1.
        if (il-- < 0)
        {
            c.removeSprite(getName());
            return;
        }
        for ( ip=0; ip<nc; ip++)
        {
            pasys[ip] +=0.2;
            pcircles[ip].setLocation( pcircles[ip].x + pasxs[ip], pcircles[ip].y + pasys[ip]);
        }
    }
    public void draw(Graphics g)
    {
        g.setColor(Color.RED);
        for ( id=0; id<nc; id++) g.fillOval((int)pcircles[id].x, (int)pcircles[id].y,6,6);
    }

}
