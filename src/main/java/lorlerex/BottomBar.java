/*
 * Panel with a "New game" button on the left and a right-aligned message label filling the rest.
 * Pressing the button, which starts disabled until enableButton(true), sends "n" to the
 * GameListener.
 */
package lorlerex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BottomBar extends Panel implements ActionListener  {
    private static final long serialVersionUID = 20091142L;
    /**
     * Read only by the constructor to label the button, so changing it later does not relabel it.
     */
    public String ng="New game";
    protected GameListener listener;
    protected Label lmsg;
    protected Button button;
    
    public BottomBar(GameListener listener) {
    	super();
        setLayout(new BorderLayout());
        button=new Button(ng);
        add("West",button);
        button.setEnabled(false);
        button.addActionListener(this);
        lmsg=new Label();
        lmsg.setAlignment(Label.RIGHT);
        add("Center",lmsg);
        this.listener=listener;
    }
    
    public void enableButton(boolean be) {
    	button.setEnabled(be);
    }
    
    public void setText(String s) {
    	lmsg.setText(s);
    }
    
    public void actionPerformed(ActionEvent e) {
        listener.actionHappened("n");
    }
}
