/*
 * Game audio: the constructor creates two looping music players and eleven sound-effect players
 * from app resources, and each play method starts its player only while the mute flag is off. A
 * static field keeps the instance built by the last getInstance(Context) call, which the
 * no-argument getInstance then returns, so the Context version has to run first. Stopping music
 * pauses it, so the next start resumes where it left off. free releases all thirteen players and
 * ends their use.
 */
package com.elsalor.games.tamagotchi.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.elsalor.games.tamagotchi.R;

/**
 * Classe qui permet de lire les musiques du jeu
 * 
 *
 */

public class Sounds {

	//sounds
	private MediaPlayer bubble;
	private MediaPlayer birds;
	private MediaPlayer thiefdead;
	private MediaPlayer thiefstun;
	private MediaPlayer startfishing;
	private MediaPlayer tree;
	private MediaPlayer bush;
	private MediaPlayer peteat;
	private MediaPlayer starsgreen;
	private MediaPlayer starsblue;
	private MediaPlayer starspurple;
		
	//music
	private MediaPlayer market;
	private MediaPlayer fight;
	
	//suite d'etat
	private boolean isMute;
	
	//instance
	private static Sounds sounds;
	
	/**
	 * Every player is created once here and reused; MediaPlayer.create returns a prepared player,
	 * so the play methods can call start directly.
	 */
	public Sounds(Context context){
		isMute = false;
		
		//musics
		market = MediaPlayer.create(context,R.drawable.soundmusic);
		fight = MediaPlayer.create(context,R.drawable.tamafight);
		//sounds
		bubble = MediaPlayer.create(context,R.drawable.soundbubble);
		birds = MediaPlayer.create(context,R.drawable.soundbirds);
		thiefdead = MediaPlayer.create(context,R.drawable.sounddeadthief);
		thiefstun = MediaPlayer.create(context,R.drawable.soundstunthief);
		startfishing = MediaPlayer.create(context,R.drawable.fishing);
		tree = MediaPlayer.create(context,R.drawable.soundtree);
		bush = MediaPlayer.create(context,R.drawable.soundbush);
		peteat = MediaPlayer.create(context,R.drawable.soundeat);
		starsgreen = MediaPlayer.create(context,R.drawable.soundstarsgreen);
		starsblue = MediaPlayer.create(context,R.drawable.soundstarsblue);
		starspurple = MediaPlayer.create(context,R.drawable.soundstarspurple);
		
		// Only the two music tracks loop; the effects play once and stop.
		market.setLooping(true);
		fight.setLooping(true);
	}
	
	public void startMarket(){
		// The mute flag is checked only when starting, so muting does not stop a track that is
		// already playing.
		if(!this.isMute){
			this.market.start();
		}
	}
	
	public void stopMarket(){
		try{
			// pause rather than stop keeps the player prepared, so startMarket can resume it
			// without preparing again.
			if(this.market.isPlaying()){
				this.market.pause();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	
	public void startFight(){
		try{
			if(!this.isMute){
				this.fight.start();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	
	public void stopFight(){
		try{
			if(this.fight.isPlaying()){
				this.fight.pause();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	
	/**
	 * Returns the instance stored by getInstance(Context), or null if that has not been called
	 * yet.
	 */
	public static Sounds getInstance(){
		return sounds;
	}
	
	/**
	 * mute and setMute both set the same flag that every play method checks.
	 */
	public void mute(boolean mute){
		this.isMute = mute;
	}
	public boolean isMute(){
		return this.isMute;
	}

	public void bubble(){
		try{
			if(!this.isMute){
				// A playing effect is rewound to its start instead of started again, so a repeat
				// call during playback restarts the same sound from the beginning.
				if(this.bubble.isPlaying()){
					this.bubble.seekTo(0);
				}else{
					this.bubble.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void peteat(){
		try{
			if(!this.isMute){
				if(this.peteat.isPlaying()){
					this.peteat.seekTo(0);
				}else{
					this.peteat.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void thiefdead(){
		try{
			if(!this.isMute){
				if(this.thiefdead.isPlaying()){
					this.thiefdead.seekTo(0);
				}else{
					this.thiefdead.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void thiefstun(){
		try{
			if(!this.isMute){
				if(this.thiefstun.isPlaying()){
					this.thiefstun.seekTo(0);
				}else{
					this.thiefstun.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void startFishing(){
		try{
			if(!this.isMute){
				// Started without the rewind check: a call while the sound is still playing leaves
				// playback running, and once it has finished start plays it again from the
				// beginning.
				this.startfishing.start();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void bush(){
		try{
			if(!this.isMute){
				this.bush.start();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void tree(){
		try{
			if(!this.isMute){
				if(this.tree.isPlaying()){
					this.tree.seekTo(0);
				}else{
					this.tree.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void starsgreen(){
		try{
			if(!this.isMute){
				if(this.starsgreen.isPlaying()){
					this.starsgreen.seekTo(0);
				}else{
					this.starsgreen.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void starsblue(){
		try{
			if(!this.isMute){
				if(this.starsblue.isPlaying()){
					this.starsblue.seekTo(0);
				}else{
					this.starsblue.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	public void starspurple(){
		try{
			if(!this.isMute){
				if(this.starspurple.isPlaying()){
					this.starspurple.seekTo(0);
				}else{
					this.starspurple.start();
				}
			}
		}catch(Exception e){
			//ça passe
		}
	}
	
	public void birds(){
		try{
			if(!this.isMute){
				this.birds.start();
			}
		}catch(Exception e){
			//ça passe
		}
	}
	
	public void setMute(boolean isMute) {
		this.isMute = isMute;
	}

	/**
	 * Builds a fresh set of players on every call and stores it as the shared instance that
	 * getInstance() returns.
	 */
	public static Sounds getInstance(Context context) {
		sounds = new Sounds(context);
		return sounds;
	}

	public void free() {
		// Releases all thirteen players; this instance cannot play anything afterwards.
		this.market.release();
		this.fight.release();
		this.bubble.release();
		this.birds.release();
		this.thiefdead.release();
		this.thiefstun.release();
		this.startfishing.release();
		this.tree.release();
		this.bush.release();
		this.peteat.release();
		this.starsgreen.release();
		this.starsblue.release();
		this.starspurple.release();
	}
}
