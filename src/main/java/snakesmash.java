/*
 * Applet that builds the score bar, bottom bar and game canvas in init, then finishes loading in
 * stages driven by paint. Each paint call runs the stage for the current phase, advances phase and
 * repaints, so stages 0 to 4 run in order and the last one starts a game. As the GameListener it
 * receives game events, and it stores the best score through a cookie manager.
 */
import lorlerex.AppletCookieMgr;
import lorlerex.BottomBar;
import lorlerex.GameListener;
import lorlerex.ScorePanelLine;
import lorlerex.SoundProvider;
import lorlerex.avub;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.net.URL;

public class snakesmash extends Applet implements GameListener
{

	smcanvas gc = null;
	BottomBar bb;
	ScorePanelLine sp;
	public int phase = 0;

	Color[] cs = {Color.blue,Color.yellow};
	String[] ss ={"bg","ink"};
	int nl = 4;
	int fl;
	AppletCookieMgr sc; 
	avub av;
	public void init()
	{
		String s;
		for (int i=0; i<2;i++)
		{
			s = getParameter(ss[i]);
			if (s!=null)
			{
				try{cs[i] = new Color(Integer.parseInt(s,16));}
				catch(Exception e){System.out.println(s+" "+e);}
			}
		}
		s = getParameter("fl");
		if (s!=null)
		{
			// fl is the starting level passed to newGame; it stays 0 if the parameter is absent or
			// not a number.
			try{fl = Integer.parseInt(s);}
			catch(Exception e){
				fl = 0;
				System.out.println(s+" "+e);
			}
		}

		phase = 0;
		sc = new AppletCookieMgr(this);

		setBackground(cs[0]);
		setForeground(cs[1]);

		bb = new BottomBar(this);
		bb.setBackground(cs[0]);
		bb.setForeground(cs[1]);

		sp = new ScorePanelLine("1101");
		sp.setBackground(cs[0]);
		sp.setForeground(cs[1]);
		setLayout(null);
		bb.setBounds( 0, getSize().height - 20, getSize().width, 20 );
		sp.setBounds(0, 0, getSize().width, 20 );
		add(bb);
		add(sp);
		// A value of -1 means no best score is stored.
		int bst = sc.getInteger("best", -1);
		if (bst > -1) sp.setBest(bst);

		gc =new smcanvas(sp);
		// The canvas is centred: in a 400-wide applet its x is (400 - 340) / 2 = 30.
		gc.setBounds(  (getSize().width - gc.dim.width ) /2, (getSize().height - gc.dim.height ) /2 , gc.dim.width , gc.dim.height);
		gc.sp = new SoundProvider(null,"sounds");
		// The msg0 and msg1 parameters replace the start text and the game-over text.
		for ( int i = 0; i < gc.nmsg; i++ )
		{
			s = getParameter("msg"+i);
			if (s!= null) gc.messages[i] = s;
		}
		phase = 0;
		repaint();
	}
	public void stop()
	{
		gc.sp.stopBack();
		gc.sp.stop();
	}

	public void paint(Graphics g)
	{
		switch (phase)
		{
		case -1 :
			repaint();
			phase = -2;
		break;

		case 0:
			av = new avub(this);
			phase++;
			repaint();
		break;

		case 1:
			loadSprites();
			phase++;
			repaint();
		break;

		case 2:
			// Sounds are loaded unless a nosound parameter is present.
			if (getParameter("nosound") == null)
			{
				bb.setText("Loading sound");
				for (int i = 0; i < gc.ssounds.length; i++) gc.sp.addSound(gc.ssounds[i]);
			}
			phase++;
			repaint();
		break;


		case 3:
			gc.setGameListener(this);
			add(gc);

			validate();
			bb.setText("Pixel Grove");
			bb.enableButton(true);
			phase++;
			repaint();
		break;

		case 4:
			onNewGame();
			phase++;
			repaint();
		break;
		}
	}

	public void loadSprites()
	{
		try{
			bb.setText("Loading sprites");

			if ( gc.isp.load("/smimg.gif") == false )
			{
				gc.isp.load( new URL(getCodeBase(),"smimg.gif"));
			}
			gc.defineSprites();


		}
		catch(Exception e){System.out.println("LoadSprites :"+e.getMessage());}

	}
	public void setLevel(int l){}
	public void modifyScore(int point){}
	public void modifyLife(int life) {}
	public void levelFinished(){}
	public void playerDies()
	{
		// Only a new best score is written to the cookie and passed on.
		if (sp.updateBest())
		{
			sc.setInteger("best",sp.bst);
			sc.flush();
			av.updateBest(sp.bst,sp.level);
		}
	}
	public void actionHappened(String s)
	{
		// Only a first character of 'n' has an action: it starts a new game.
		switch(s.charAt(0))
		{
			case 'n' :
				onNewGame();
			break;
		}
	}

	public void onNewGame()
	{
		gc.newGame(fl);
		repaint();
	}
	public String getAppletInfo()
	{
		return "SnakeSmash, created by pixelgrove.example 2010-09";
	}

}
