package hom.screeneffects;

import hom.Global;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ScreenEffectFadeOutIn extends ScreenEffect {

	public boolean fadeout;
	public int duration, maxDuration;
	
	public ScreenEffectFadeOutIn(String name, int duration, int maxDuration, boolean fadeout) {
		super(name);
		this.fadeout = fadeout;
		this.duration = duration;
		this.maxDuration = maxDuration;
	}

	@Override
	public void run(Graphics2D g2, Rectangle screen) {
		if (duration > 0) {
			if (fadeout) {
				// Fading out, the threshold rises toward 1; duration 30 of 60 gives 0.5.
				Global.SCREEN.fadeTreshold = 1 - (float)duration/(float)maxDuration;
			} else {
				Global.SCREEN.fadeTreshold = (float)duration/(float)maxDuration;
			}
			duration--;
		} else {
			if(fadeout){
				Global.SCREEN.fadeTreshold = 1;
			} else {
				Global.SCREEN.fadeTreshold = 0;
			}
			finished = true;
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public String getEffectParams() {
		// Encodes the current state as a space-separated command ending in ";".
		return "effect " + name + " " + duration + " " + maxDuration+ " " + fadeout +";"; 
	}

}
