package lorlerex;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Un panneau qui contient les donnees de score, best score, le level et nb vies 
 * On peut choisir séparément de les afficher ou non
 */
public class ScorePanelLine extends Panel {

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
	
	public ScorePanelLine() {
		// "1111" shows all four fields.
		this("1111");
	}
	
	/** construit un panneau de scores
	 * @param se string de 0 et 1. S'il y a 1 le champ sera affiche sinon non
	 * le premier est le score, 2e le level le 3e le nb vies et le 4e le bestscore.
	 *  1010 affichera donc le score et le nb de vies.
	 */
	public ScorePanelLine( String se) {
		
		// Calcul du nombre de champs
		int i=0,nb=0;
		while(i<se.length()) if (se.charAt(i++)=='1') nb++;
		
		// One row with two cells for each shown field. For example, "1010" gives nb=2, so 4
		// columns: Score, value, Life, value.
		setLayout(new GridLayout(1,nb*2));

		// The length checks let a shorter string hide the trailing fields; "1" shows only the
		// score. Hidden labels are still updated by the setters but are never added to the panel.
		if (se.length()>0 && se.charAt(0)=='1') { add(new Label("Score", Label.CENTER)); add(lscore); }
		if (se.length()>1 && se.charAt(1)=='1') { add(new Label("Level", Label.CENTER)); add(llevel);}
		if (se.length()>2 && se.charAt(2)=='1') { add(new Label("Life", Label.CENTER)); add(llife);		}
		if (se.length()>3 && se.charAt(3)=='1') { add(new Label("Best", Label.CENTER));  add(lbst);	}	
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
	


	public void addScore(int i) { setScore(score+i); } 
	public void addLife(int i) { setLife(life+i); }		
	
	/** vérifie le bestScore et le met éventuellement à jour  
	 * @return vrai si le score est meilleur que bestscore
	 */
	public boolean updateBest() {
		if (bst<score) {
			// Uses setBest so the best label is refreshed too.
			setBest(score);
			return true;
		}
		return false;
	}	
}
