/*
 * Canvas that runs a game loop on its own thread, drawing double-buffered frames through a
 * BufferStrategy. Each frame calls the onTip and drawOff hooks and then shows the buffer. setPlay
 * starts or pauses play by changing the session id the loop watches. Key events queue in order
 * through addKey, and getKey takes them one at a time.
 */
package lorlerex;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.image.BufferStrategy;
import java.util.Vector;

public class GameCanvasN extends Canvas implements Runnable {
	protected BufferStrategy strategy=null;
	protected Graphics gOff=null;
	private volatile Thread t_game=null;
	protected int wait=25;
	protected GameListener gl=null;
	protected Vector<KeyEvent> keys;
	protected boolean play=false;
	/**
	 * Frames drawn since the last setPlay(true), which resets it to 0.
	 */
	public int idle;
	private volatile int tuid=0,	// next play session id
		tid=-1;			// current play session id, -1 when paused
	private long l,l2,lw=0,maxw=0;

	public void run() {
		createBufferStrategy(2);
		strategy=getBufferStrategy();
		System.out.print("AV GameCanvasN 200912-1 ");
		System.out.print(strategy.getCapabilities().isMultiBufferAvailable()+" ");
		System.out.println(strategy.getCapabilities().isPageFlipping());
		// Exits after stopThread(), or once a later setPlay(true) has started a new thread. While
		// paused (tid -1) it polls every 0.3 s instead of drawing.
		while (t_game == Thread.currentThread()) {
			if (tid==-1) {
				try {Thread.sleep(300);} catch (Exception e) {}		// waits 0.3 sec
				continue;
			}
			int lid=tid;	// this thread's own, so a new thread's id ends this loop
			while (lid == tid) {
				l=System.currentTimeMillis();
				onTip();
				// A fresh draw graphics is taken every frame and disposed before show(), since
				// drawOff draws through gOff.
				gOff=strategy.getDrawGraphics();
				drawOff();
				gOff.dispose();
				strategy.show();
				idle++;
				l2=System.currentTimeMillis();
				// Example: with wait 25, a 10 ms frame sleeps 15 ms and a 30 ms frame does not
				// sleep; maxw keeps the slowest frame.
				lw=l2-l;
				if (lw > maxw) maxw=lw;
				if (lw < wait) {
					try {Thread.sleep(wait-lw);} catch (Exception e) {}
				}
			}
		}
		System.out.println("maxw="+String.valueOf(maxw));
	}

	public GameCanvasN() {
		keys=new Vector<KeyEvent>(10);
		strategy=null;
		setIgnoreRepaint(true);
	}
    
    public void setGameListener(GameListener l) {
        gl=l;
    }
    
    public GameListener getGameListener() {
        return gl;
    }
    
    public void stopThread() {
        // tid -1 ends the inner loop and a null t_game ends the outer one, so run returns after
        // its current frame or pause.
        tid=-1;
        t_game=null;
    }
    
    public synchronized void setWait(int w) {
        wait=w;
    }
    
    public synchronized void setPlay(boolean b) {
		// A repeated call with the same value does nothing, so it neither resets idle nor opens a
		// new session.
		if (play==b) return;
        play=b;
		if (play) {
			idle=0;
			// A new id makes a running inner loop exit and restart on the new session; a thread is
			// created only when none exists.
			tid=tuid++;
			if (t_game==null) {
				t_game=new Thread(this);
				t_game.start();
			}
		} else tid=-1;
    }

    public void graphicsParameters(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
		g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_SPEED);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		g.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_DISABLE);
    }
    
	protected void onTip() {
	}
    
	public void drawOff() {
	}
    
    /**
    adds a keyEvent
    */
    protected void addKey(KeyEvent e) {
        keys.addElement(e);
    }
    
    /**
    @return the next event keyb
    */
    protected KeyEvent getKey() {
    	try {
	        KeyEvent e=null;
	        
	        // Takes the oldest event first; null means the queue was empty or the access threw.
	        if (!keys.isEmpty()) {
	            e=keys.elementAt(0);
	            keys.removeElementAt(0);
	        }
	        return e;
	    } catch (Exception e) {
	    	return null;
	    }
    }
    
    /**
    flushes the keyEvents
    */
    public void flushKeys() {
        keys.removeAllElements();
    }
}
