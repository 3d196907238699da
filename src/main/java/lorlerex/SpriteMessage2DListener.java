package lorlerex;

/**
 * Called by SpriteMessage2D when its countdown reaches zero, with the idm it was given.
 */
public interface SpriteMessage2DListener {
	// appelé par le sprite quand il est effacé
	public void messageRemoved(SpriteMessage2D sprite, int id);	
}
