/*
 * Callbacks from the game to its host; BottomBar sends action "n".
 */
package lorlerex;

public interface GameListener {
    public void modifyScore(int points);
    public void modifyLife(int life);
    public void levelFinished();
    public void playerDies();
    public void actionHappened(String action);
}
