package hom.screeneffects;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ScreenEffect {
	
	/**
	 * Set by subclasses. The base run never finishes.
	 */
	boolean finished = false;
	
	public String name;
	
	public ScreenEffect(String name){
		this.name = name;
	}
	
	public void run(Graphics2D g2, Rectangle screen){}
	
	public boolean isFinished(){
		return finished;
	}
	/**
	 * An empty string means there is no state to save.
	 */
	public String getEffectParams(){
		return "";
	}

}
