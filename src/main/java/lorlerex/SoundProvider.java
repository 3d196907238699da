package lorlerex;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/** 
 * SoundProvider permet de jouer des sons en chargeant les formats Microsoft Wave (.wav)<br/>
 * Elle ne contient que quelques methodes simples 
 */
public class SoundProvider {

	/**
	 * Clips are keyed by the name given to addSound, without extension. Adding the same name again
	 * replaces the entry and closes the old clip.
	 */
	private Hashtable<String, Clip> sounds = new Hashtable<String, Clip>();	
	private Clip ca = null;					// le clip son joué en cours
	private Clip cb=null;						// le clip de son du back sound en cours 	
	private String sb = null;					// le nom du back sound en cours	
	private String default_extension = "wav";	// l'extension de fichier par defaut ( modifiable dans le constructeur)
	private String rep = ".";					// le répertoire de ressource	
	
	/** quand une seule racine d'extension est employée (comme '.wav')
	 * @param contexte la classe générale de l'applet ou son documentBase
	 * @param srep le dossier ou sont les ressources sons, ce "." si c'est au niveau de la classe principale
	 */
	public SoundProvider( URL contexte, String srep) {
		this(contexte, srep, null);
	}	
	
	/** quand une seule racine d'extension est employée (comme '.wav')
	 * @param contexte la classe générale de l'applet ou son documentBase
	 * @param srep le dossier ou sont les ressources sons
	 * @param extension l'extension de fichier sans le point (si nulle l'extension par defaut est "wav")
	 */
	public SoundProvider( URL contexte, String srep, String extension) {
		if (extension !=null) default_extension = extension;
		this.contexte = contexte;
		rep = srep;
	}
	
	public void addSound(String s) {
		addSound(s, null);
	}
	
	private URL contexte;	// s'il est null ca sera les ressources de la classe
	public void addSound(String s, String extension ) {
		Clip c;
		URL u = null;	
		InputStream is;	
		 	
		// charge le flux
	    ClassLoader cl = this.getClass().getClassLoader();
	     
	    if(cl == null) {
	        // the call came from the bootstrap classloader
	        cl = ClassLoader.getSystemClassLoader();
	    }
	               
		try {
			// Without a context URL the class loader is used.
			String f = rep+"/"+s+"."+((extension==null)?default_extension:extension);
			if (contexte==null) u = cl.getResource(f);
			else u = new URL(contexte, f);			
			is = new BufferedInputStream(u.openStream());
		} 
		catch (Exception e) 
		{ 
			// On a load failure (u null for a missing resource) the name is never registered, so play
			// and loop on it do nothing.
			System.out.println(u); e.printStackTrace(); return;
		}

		AudioInputStream sf; AudioFormat af;	
		try {
			sf =  AudioSystem.getAudioInputStream(is);
			af = sf.getFormat();
			// Other encodings are converted to big-endian signed PCM with doubled sample and frame
			// size. For example, 8-bit mono with 1-byte frames becomes 16-bit with 2-byte frames.
			if (af.getEncoding() != AudioFormat.Encoding.PCM_SIGNED) {
				af = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, af.getSampleRate(),af.getSampleSizeInBits()*2,
						af.getChannels(), af.getFrameSize()*2, af.getFrameRate(), true);
				sf = AudioSystem.getAudioInputStream(af, sf);	
			}
		} catch (IOException e) { e.printStackTrace(); return; }
				  catch (UnsupportedAudioFileException e) { e.printStackTrace(); return;	}				
		
		DataLine.Info info = new DataLine.Info(Clip.class,af);
		try {
			c = (Clip) AudioSystem.getLine(info);
			// The clip keeps the data, stays open and is reused on every play of this name.
			c.open(sf);
			sf.close();
			// a clip replaced under the same name gives back its line
			c=sounds.put(s, c);
			if (c!=null) c.close();
		}catch (Exception e) {e.printStackTrace();}
	}	
	
	private Clip cliptrav;
	/** joue instantanemennt le son donné */
	public void play(String s) {
		cliptrav = sounds.get(s); if (cliptrav == null) return;
		// Stopping also rewinds the current clip, so replaying the same name restarts it from the
		// beginning.
		stop();
		ca=cliptrav;
		cliptrav.start();		
	}
	
	/** joue le son si aucun son n'est joue
	 * @param s le nom du son
	 */
	public void playExclusive(String s) {
		// The request is ignored while the current foreground clip is still running.
		if (ca!=null && ca.isRunning()) return;
		play(s);
	}

	/** arrete le son en cours */
	public void stop() {
		if (ca==null)	return;
		ca.stop();
		ca.setFramePosition(0);

	}	
	
	/**la boucle continue jusqu'a la la lecture d'un autre son*/
	public void loop(String s) {
		// A loop shares the ca slot with play, so the next play or stop ends it.
		Clip c= sounds.get(s); if (c == null) return;
		this.stop();
		ca=c;
		c.loop(Clip.LOOP_CONTINUOUSLY);
	}

	/** change de musique back sound si nécessaire et arrete l'ancienne */
	public void setBackSound(String s) {
		// Background music is tracked separately in cb and sb, so play and stop leave it alone.
		// Asking for the name already playing does not restart it.
		if (sb!=null &&  s.equals(sb)) return;
		Clip c = sounds.get(s);
		if (c==null) return;
		stopBack();
		cb=c;
		sb=s;
		cb.setFramePosition(0);
		cb.loop(Clip.LOOP_CONTINUOUSLY);
	}	
	
	/** arrete le back sound en cours */
	public void stopBack() {
		if (cb==null)	return;
		cb.stop();
		cb.setFramePosition(0);
		// Clearing sb lets the same name be started again later.
		cb=null;
		sb=null;
	}	

}
