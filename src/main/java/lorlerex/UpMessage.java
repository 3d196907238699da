/*
 * Scrolls a one-line message vertically, from the bottom edge upward or from above the top
 * downward, until it reaches ywait. There it stops and counts down think calls, then removes
 * itself from the canvas and notifies its listener. Call setMessage before drawing, since it sets
 * the font, size, start position and countdown.
 */
package lorlerex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class UpMessage extends SpriteMessage2D {

  int sens; // sens du défilé
  int ywait;

  public static final int HAUT=0;
  public static final int BAS=1;

  public UpMessage(SpriteCanvasN canvas,int ywait) {
    this(canvas,Color.white,HAUT,ywait);
  }

  public UpMessage(SpriteCanvasN canvas,Color col,int sens,int ywait) {
    super(canvas);
    this.col=col;
    this.sens=sens;
    this.pasx=0;
    this.pasy=sens==HAUT ? -3: 3;
    this.ywait=ywait;
  }

  public void setMessage(String msg,int idm) {
    setMessage(msg,-1,idm);
  }

  public void setMessage(String msg,int xdeb,int idm) {
    this.msg=msg;
    this.idm=idm;
    f=new Font("Arial",Font.BOLD,12);
    c.gOff.setFont(f);
    FontMetrics fm=c.gOff.getFontMetrics();
    setDimension(fm.stringWidth(msg),fm.getHeight());
    if (xdeb==-1)
      xdeb=(c.getSize().width-fm.stringWidth(msg))/2;
    int yStart=(sens==HAUT ? c.getSize().height: -20);
    setPosition(xdeb,yStart);
    count=20;
  }

  @Override
  public void think() {
    if (pasy==0) { // message stopped: wait, then remove it
      if (count>0) count--;
      if (count==0) {
        c.removeSprite(getName());
        notifyMessageListener();
        }
      }
    // Reaching ywait zeroes the vertical step, so later calls take the countdown branch above.
    if (sens==HAUT && pos.y<=ywait || sens==BAS && pos.y>=ywait) {
      pasy=0;
      dontMove();
      setPosition(pos.x,next.y);
      }
  }

  @Override
  public void draw(Graphics g) {
    g.setColor(col);
    g.setFont(f);
    g.drawString(msg,pos.x,pos.y);
  }

}
