/*
 * Shows score, level, life and best score as caption/value label pairs in one row. Each setter
 * stores its value in a public field and rewrites the matching label, and the add methods go
 * through those setters.
 */
package lorlerex;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

public class StatusBar extends Panel {
  private static final long serialVersionUID = 20091124L;

  Label lscore,llevel,lbst,llife;

  /**
   * Writing these fields directly leaves the labels stale, so change them through the setters.
   */
  public int score=0,level=0,bst=0,life=0;

  public StatusBar() {
    lscore=new Label("0",Label.CENTER);
    llevel=new Label("0",Label.CENTER);
    lbst=new Label("0",Label.CENTER);
    llife=new Label("0",Label.CENTER);
    setLayout(new GridLayout(1,8));
    add(new Label("Score"));
    add(lscore);
    add(new Label("Level"));
    add(llevel);
    add(new Label("life"));
    add(llife);
    add(new Label("Best"));
    add(lbst);
  }

  public void setScore(int ns) {
    score=ns;
    lscore.setText(String.valueOf(score));
  }

  public void setLevel(int lvl) {
    level=lvl;
    // Level is stored zero-based but shown one-based, so level 0 displays 1.
    llevel.setText(String.valueOf(level+1));
  }

  public void setLife(int lifeCount) {
    life=lifeCount;
    llife.setText(String.valueOf(life));
  }

  public void setBest(int best) {
    bst=best;
    lbst.setText(String.valueOf(bst));
  }

  public void addScore(int amount) {
    setScore(score+amount);
  }

  public void addLife(int amount) {
    setLife(life+amount);
  }

  public boolean updateBest() {
    // A tie keeps the old best and returns false.
    if (bst<score) {
      bst=score;
      lbst.setText(String.valueOf(bst));
      return true;
    }
    return false;
  }

}
