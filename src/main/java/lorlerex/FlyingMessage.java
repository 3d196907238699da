package lorlerex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class FlyingMessage extends SpriteMessage2D {
	int sens;
	// types
	public final static int DROITE=0;
	public final static int GAUCHE=1;
	
	/**
	defaults: white and left
	
	@see SpriteCanvasN for the constructor
	*/
	public FlyingMessage(SpriteCanvasN c) {
		this(c,Color.white,GAUCHE);
	}
	
	/**
	@param coldeb the begining colour
	@param sens pre-defined direction: FlyingMessage.DROITE or FlyingMessage.GAUCHE
	*/
	public FlyingMessage(SpriteCanvasN c,Color coldeb,int sens) {
		super(c);
		col=coldeb;
		this.sens=sens;
		// The sign must match sens, because think() removes the sprite only after it leaves
		// through the side it moves toward.
		pasx=(sens==GAUCHE ? -3 : 3);
		pasy=0.f;
	}

	/**
	sets message to a default value
	
	is placed at the bottom of the canvas
	@param msg message label
	@param idm sprite message id
	*/
	public void setMessage(String msg,int idm) {
		setMessage(msg,-1,idm);
	}

	/**
	flying message at y location.
	
	@param ydeb the y location (if set to -1, at the bottom of the canvas)
	@param msg message's label
	@param idm message id
	*/
	public void setMessage(String msg,int ydeb,int idm) {
		this.msg=msg;
		this.idm=idm;
		f=new Font("Arial",Font.BOLD,12);
		c.gOff.setFont(f);
		// Measured with the same font used in draw(), so the sprite size fits the drawn text.
		FontMetrics fm=c.gOff.getFontMetrics();
		setDimension(fm.stringWidth(msg),fm.getHeight());
		// -1 puts the text 4 px above the bottom. For example, canvas height 300 and font height
		// 15 give y 281.
		if (ydeb==-1) ydeb=c.getSize().height-fm.getHeight()-4;
		setPosition((sens==DROITE ? -dim.width : c.getSize().width),ydeb);
	}
	
	public void think() {
		if ((sens==GAUCHE && pos.x < -dim.width) || (sens==DROITE && pos.x > c.getSize().width)) {
			// The sprite is removed before the listener is notified.
			c.removeSprite(getName());
			notifyMessageListener();
		}
	}

	public void draw(Graphics g) {
		g.setColor(col);
		g.setFont(f);
		g.drawString(msg,pos.x,pos.y);
	}
}
