package lorlerex;

/** 
 * Interface pour être notifié de l'effacement d'un message  
 */
public interface SpriteMessageListener {
	// appelé par le sprite quand il est effacé
	public void messageRemoved(SpriteMessage2D sprite, int id);	
}
