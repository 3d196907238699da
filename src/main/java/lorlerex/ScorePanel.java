package lorlerex;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Un panneau qui contient un score, le score max, le level en cours et le nombre de vies 
 */
public class ScorePanel extends Panel {

	private static final long serialVersionUID = 20091142L;

	/** le score en cours */
	public int score=0;
	/** le nombre de vies */
	public int life=0;
	/** le level en cours */
	public int level=0;
	/**  le meilleur score */
	public int bst=0;	
	
	Label lscore= new Label("", Label.CENTER);
	Label llife = new Label("", Label.CENTER);
	Label llevel = new Label("", Label.CENTER);
	Label lbst = new Label("", Label.CENTER);	
	
	public ScorePanel() {

		// Eight rows in a single column, each caption label directly above its value label.
		setLayout(new GridLayout(8,1));
		add(new Label("Score", Label.CENTER));add(lscore);				
		add(new Label("Level", Label.CENTER));add(llevel);		
		add(new Label("Life", Label.CENTER));add(llife);		
		add(new Label("Best score", Label.CENTER));add(lbst);		
	}
	
	public void setScore(int ns ) {
		score = ns;
		lscore.setText(String.valueOf(score));
	}
	
	public void setLife(int i ) {
		life = i;
		llife.setText(String.valueOf(life));
	}

	public void setLevel(int i ) {
		level = i;
		llevel.setText(String.valueOf(level));
	}

	public void setBest(int i ) {
		bst = i;
		lbst.setText(String.valueOf(bst));	
	}
	


	/**
	 * Goes through setScore so the value label is refreshed as well as the field.
	 */
	public void addScore(int i) { setScore(score+i); } 
	public void addLife(int i) { setLife(life+i); }		
	
	/** vérifie le bestScore et le met éventuellement à jour  
	 * @return vrai si le score est meilleur que bestscore
	 */
	public boolean updateBest() {
		// The comparison is strict, so a score equal to the best returns false and leaves the best
		// unchanged.
		if (bst<score) { 
			bst=score;
			lbst.setText(String.valueOf(bst));
			return true;
		}
		return false;
	}		
}
