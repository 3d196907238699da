/*
 * Runs the game through a phase field that moves from a start screen (PHASE_WAIT) to play
 * (PHASE_JOUE) and then to the next start screen or to game over. A mouse press only records its
 * point and sets bpaf. onBeforeSprites then checks that point against the snakes, spawns snakes on
 * a timer and plays the one pending sound in toplay. Snakes and splashes are pooled in fixed
 * arrays of SERPENT_MAX that share the same index, and newLevel derives every difficulty value
 * from level.
 */
import lorlerex.ImgSpriteProvider;
import lorlerex.ScorePanelLine;
import lorlerex.SoundProvider;
import lorlerex.SpriteCanvasN;
import lorlerex.SpriteMessage2D;
import lorlerex.SpriteMessage2DListener;
import lorlerex.SpriteMessageGrows2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

public class smcanvas  extends SpriteCanvasN implements MouseListener, SpriteMessage2DListener
{

	public static final int PHASE_RIEN = 0;
	public static final int PHASE_WAIT = 1;
	public static final int PHASE_JOUE = 2;
	public static final int PHASE_GAME_OVER = 3 ;
	
	public final int MSG_GAMEOVER = 0;
	public final int MSG_NEWLEVEL = 1;
	
	protected int igl;
	protected int phase;

	
	ScorePanelLine spl;
	DogInfo dogs;
	DogEnd enddanse = null;
	
	int level;
	int nerror;
	
	protected BufferedImage imgfond = null;
	
	Dimension dim = new Dimension(340,340);
	public static final int bord = 30;
	int infoborder = 10;
	
	public static final int SERPENT_MAX = 10;
	/**
	 * Spawn area for the snakes' top-left corners: with the default 340 by 340 canvas it starts at
	 * x 30, y 70 and is 280 wide and 268 high.
	 */
	Rectangle rsnake;
	Serpent[] snakes = new Serpent[SERPENT_MAX];
	Splash[] splashes = new Splash[SERPENT_MAX];
	
	
	protected int ns;
	
	protected int maxs;
	protected int pasyref;
	int wreste;
	/**
	 * Chance that a spawned snake carries the dog.
	 */
	double pdog;  
	
	/**
	 * Number of plain snakes allowed per level; the level ends when lsnake exceeds it.
	 */
	int lsnake_r;
	int lsnake;
	int ltouch;
	int lpercent;
	int percent;
	
	protected int slap;
	protected int ilap;
	
	protected boolean bpaf;
	protected Point ptouch = new Point();
	
	SoundProvider sp;
	ImgSpriteProvider isp = new ImgSpriteProvider();
	
	public static final int MSG_DEB =0;
	public static final int MSG_END = 1;
	public final String[] ssounds = {"ouaf","crunch","grogne","deb","splat"};
	/**
	 * Holds one pending sound. A later assignment in the same step replaces an earlier one, and
	 * the sound is played and cleared at the next onBeforeSprites whatever the phase.
	 */
	protected String toplay = null; 
	
	String[] messages = {"DEBUT !","GAME OVER !"};
	Cursor chaut;
	Cursor cpaf;
	
	public final int nmsg = 2;
	
	SpriteMessage2D centermsg = null;
	
	public smcanvas(ScorePanelLine spl)
	{
		phase = PHASE_RIEN;
		this.spl = spl;
		addMouseListener(this);
		for (int i = 0; i< SERPENT_MAX; i++) 
		{
			snakes[i]= new Serpent(this, i);
			splashes[i] = new Splash(this,i);
		}
		// area where snakes may come out, below the info zone
		rsnake = new Rectangle(bord,bord+infoborder*4,dim.width-bord*2, dim.height - bord - 42 );
	}
	public void defineSprites()
	{
		isp.addDefinition("snakedog", new Rectangle(0,0,30,62));
		isp.addDefinition("dogouch", new Rectangle(40,0,34,60));
		// dogend can be fetched facing left or right. marteau can be fetched facing left or up,
		// which gives the pressed and raised hammer cursors.
		isp.addDefinition("dogend", new Rectangle(80,0,45,62),ImgSpriteProvider.GAUCHE,ImgSpriteProvider.GAUCHE|ImgSpriteProvider.DROITE);
		
		isp.addDefinition("snake", new Rectangle(130,0,24,50));
		isp.addDefinition("life", new Rectangle(220,0,18,26));
		
		isp.addDefinition("marteau", new Rectangle(160,0,49,32),ImgSpriteProvider.GAUCHE,ImgSpriteProvider.GAUCHE|ImgSpriteProvider.HAUT);
		isp.addDefinition("debut", new Rectangle(0,64,265,130));
		
		try
		{
			cpaf = Toolkit.getDefaultToolkit().createCustomCursor(isp.getImage("marteau",ImgSpriteProvider.GAUCHE), new Point(0,0), "cpaf");
			chaut = Toolkit.getDefaultToolkit().createCustomCursor(isp.getImage("marteau",ImgSpriteProvider.HAUT), new Point(0,0), "chaut");
		}
		catch(Exception e)
		{
			// If cursor creation fails, the exception is printed and the cursors stay null.
			e.printStackTrace();
		}
		// DogInfo reads the "life" image in its constructor, so it must be created after the
		// definitions above.
		dogs = new DogInfo(this);
	}
	public void newGame(int iglevel)
	{
		setPlay(false);
		phase = PHASE_RIEN;
		toplay = null;
		igl = iglevel;
		// The background is drawn once, on the first newGame, and reused after that.
		if (imgfond == null)
		{
			imgfond = new BufferedImage(dim.width, dim.height,BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = (Graphics2D)imgfond.getGraphics(); 
			GradientPaint pciel = new GradientPaint(0,0,new Color(192,192,255), 0, dim.height/2, new Color(0,0,255));
			g.setPaint(pciel);
			g.fillRect(0, 0, dim.width, dim.height/2);
			GradientPaint psol = new GradientPaint(0,80,Color.ORANGE, 0, dim.height, Color.YELLOW);
			g.setPaint(psol);
			g.fillRect(0, 80, dim.width, dim.height-80);
			
			g.fillOval(-60,40,250,100);
			g.fillOval(80,20,dim.width*2,300);
			
			g.setColor(Color.ORANGE.darker());
			g.drawOval(80,20,dim.width*2,300);	
			g.setPaint(psol);
			g.fillRect( 80,120,dim.width*2,200);
			g.dispose();
		}
		requestFocus();
		removeSprites();
		level = igl;
		spl.setScore(0);
		spl.setLevel(level);
		lpercent = 50;
		
		phase=PHASE_WAIT;
		// The end-dance sprite is created only once and is restarted later with go().
		if (enddanse==null) enddanse = new DogEnd(this);
		addSprite(new ScreenDeb(this,"Click to begin","Objectif 50%"));
		setPlay(true);
	}
	public void begin()
	{
		removeSprite("debut");
		newLevel();
	}
	public void newLevel()
	{
		setPlay(false);
		spl.setLevel(level+1);
		nerror = 3;
		removeSprites();
		addSprite(dogs);
		for (int i= 0; i < SERPENT_MAX; i++) snakes[i].libere();

		setCursor(chaut);

		playSound("deb");
		centermsg = new SpriteMessageGrows2D(this, 40, messages[MSG_DEB],-1, dim.height/2,30, MSG_DEB, this );
		addSprite(centermsg);
		
		// Level 0 gives slap 40, maxs 2, wreste 20, pasyref 2, pdog 0.1 and lsnake_r 10. Level 3
		// gives slap 28, maxs 3, wreste 17, pasyref 2, pdog 0.16 and lsnake_r 25. Each value is
		// clamped to its limit as the level rises.
		slap = 40 - ( level * 4);
		if ( slap < 10 ) slap = 10;
		// ilap starts 5 below slap, so the first snake of a level comes after only a few steps.
		ilap = slap-5;
		
		maxs = 2+(level/2);
		if (maxs > SERPENT_MAX) maxs = SERPENT_MAX;
		ns = 0;
		
		wreste = 20 - level;
		if (wreste < 2) wreste = 2;
		
		pasyref = 2 + (level/5);
		if (pasyref > 4 ) pasyref = 4;
		
		pdog = 0.1 + (level/ 50.0);
		if (pdog > 0.3) pdog = 0.3;
		
		lsnake_r = 10+(level*5);
		if (lsnake_r>150) lsnake_r = 150;
		
		ltouch = 0;
		lsnake = 0;
		percent = 0;
		
		phase = PHASE_JOUE;
		setPlay(true);
	}
	public void endLevel()
	{
		phase = PHASE_RIEN;
		removeSprites();
		
		if (percent < lpercent) 
		{
			endGame();
			return;
		}
		
		// For example, a percent of 70 against an objective of 50 at level 0 gives 100 + 20 × 1 ×
		// 10 = 300.
		int bonus =  ( 100 + ((percent - lpercent) * (level +1) * 10) );
		spl.addScore(bonus);		
		level++;
		// The objective is 50 plus 5 per level up to level 9, and 90 plus (level - 10) after that.
		if (level > 9) lpercent = 90 + (level-10);
		else lpercent = 50 + (level*5);
		
		addSprite( new ScreenDeb(this,
							"Bonus " + String.valueOf(bonus)+", new objective " + String.valueOf(lpercent)+" %",
							"Click to begin level " + String.valueOf(level+1)));
		phase = PHASE_WAIT;
	}
	public void endGame()
	{
		
		toplay = "splat";
		phase = PHASE_GAME_OVER;
		addSprite( new SpriteMessageGrows2D(this, 500, messages[MSG_END],-1, 240,30, MSG_END, this ));
		getGameListener().playerDies();
	}
	public void playSound(String ssound)
	{
		toplay = ssound;
	}
	public void addSnake()
	{
		if (ns < maxs && ns<=SERPENT_MAX)
		{
			for (int i= 0; i < SERPENT_MAX; i++)
			{
				if (snakes[i].estLibre())
				{
					ns++;
					snakes[i].sort(Math.random() <  pdog);
					if (snakes[i].tientChien() == false) lsnake++;
					// Only plain snakes are counted in lsnake. Once lsnake exceeds lsnake_r,
					// endLevel runs instead of the snake being shown.
					if ( lsnake > lsnake_r) endLevel();
					else addSprite(snakes[i]);
					return;
				}
			}
		}
	}
	public void removeSnake(int i)
	{
		ns--; 
		snakes[i].libere();
		// This is the integer percentage of spawned plain snakes that were hit: 7 of 10 gives 70,
		// and it is 0 before any plain snake has spawned.
		percent = lsnake>0?(ltouch*100)/lsnake:0;
		removeSprite(snakes[i].getName());
	}
	public void snakeDisapears(int i)
	{
		removeSnake(i);
	}
	public void verifTouche()
	{
		for (int i= 0; i < SERPENT_MAX; i++)
		{
			if ( !snakes[i].estLibre() )
			{
				// Only the first snake under the point is handled, because every branch returns.
				if ( snakes[i].contient(ptouch) == true)
				{
					if ( snakes[i].tientChien())
					{
						// A dog hit costs one life. Losing the last life ends the game with the
						// end dance, and "grogne" replaces the "splat" set by endGame because it
						// is assigned afterwards.
						if ( --nerror <=0 )
						{
							removeSnake(i);
							enddanse.go();
							addSprite(enddanse);
							endGame();
							toplay = "grogne";
							return;
						}
						toplay = "ouaf";
						snakes[i].chienRale();
					}
					else
					{
						// splashes[i] is paired with snakes[i] and is restarted at the click
						// point.
						splashes[i].go(ptouch.x,ptouch.y);
						ltouch++;
						removeSnake(i);
						addSprite(splashes[i]);
						toplay = "crunch";
						spl.addScore(10);
						return;
					}
					return;
				}
			}
		}
	}
	public void messageRemoved(SpriteMessage2D message,int messageId)
    {
    	switch(messageId)
      	{
      		// Only the game-over message has an action: play stops when it is removed.
      		case MSG_END :
	      		System.out.println("fin");
	      		setPlay(false);
      	}
    }
	
	
	public void drawBackOff()
	{
		gOff.drawImage(imgfond,0,0,null);
	}

	public void onBeforeSprites()
	{
		if (toplay != null)
		{
			sp.play(toplay);
			toplay = null;
		}
		
		// Click checks and spawning run only while playing; in other phases bpaf stays set.
		if (phase != PHASE_JOUE) return;
		
		if (bpaf) 
		{
			verifTouche();
            bpaf = false;
		}
		// ilap counts 0 to slap, so a spawn is attempted every slap + 1 steps. addSnake does
		// nothing while maxs snakes are out.
		if (ilap++ >= slap) 
        {
			addSnake();
			ilap = 0;
        }
	}
	
	
	public void mouseClicked(MouseEvent e) 
	{	
		
	}
	public void mouseEntered(MouseEvent e) 
	{}
	public void mouseExited(MouseEvent e) 
	{}
	public void mousePressed(MouseEvent e) 
	{
		if (phase==PHASE_WAIT)
		{
			// In the waiting phase the press starts the level at once, and the same press is still
			// recorded below.
			begin();
		}
		setCursor(cpaf);
		ptouch.setLocation(e.getPoint());
		bpaf =true;
	}
	public void mouseReleased(MouseEvent e)
	{
		setCursor(chaut);
	} 

}
