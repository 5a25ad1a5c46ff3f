/*
 * Static light source that marks ground blocks as lit by casting grid rays from its position to
 * every block on a circle of radius lightRadiusStatic. Each reached block gets a brightness that
 * falls off with squared distance. That brightness is stored in nearBlocks, and the block is told
 * about the light through addLight. lightSwitch toggles mode between 1 (lit, area computed) and 0
 * (dark, cleanLight removes the light from every recorded block). run does nothing, so the lit
 * area changes only through lightSwitch, die or direct calls to setVisibleBlockArea or cleanLight.
 */
package hom.objs.lights;

import hom.Block;
import hom.Global;
import hom.Ground;
import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Trigonometry;

import java.awt.Point;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

public class Light extends Obj {

	int intensity = 255;

	/**
	 * Maps a block's codedPosition to its brightness (1..255) for every block this light currently
	 * lights; cleanLight walks this map to undo addLight.
	 */
	public HashMap<Integer,Integer> nearBlocks = new HashMap<Integer,Integer>();

	/**
	 * Radius in world units, used both for the ray circle and for the falloff; at or below 0,
	 * setVisibleBlockArea lights nothing.
	 */
	public int lightRadiusStatic;

	public Light(Point pos) {
		super(pos);
		width = 38;  height = 38;
		maxEnergy = 100;  energy = maxEnergy;
		decay = 0;
		immortal = true;
		lightRadiusStatic = 1000;
		updateBoxes();
		// Starts dark; subclass constructors set their radius first and then call lightSwitch to
		// turn it on.
		mode = 0;

	}

	/**
	 * Switching from mode 0 to 1 computes the lit area, and from 1 to 0 removes it, so mode must
	 * stay in step with nearBlocks.
	 */
	public void lightSwitch() {
		if (mode==0) {
			mode = 1;
			setVisibleBlockArea();
		} else {
			mode = 0;
			cleanLight();
		}
	}

	@Override
	public void die() {
		// The light is withdrawn from its blocks before the object is marked dead.
		cleanLight();
		energy = 0;
		dead = true;

		// With decay set, a diffuse skill of decay+1 is applied; for example, decay 5 gives "skill
		// diffuse 6 6".
		if (decay > 0) {
			applyScript("skill diffuse "+(decay+1)+" "+(decay+1));
		}
	}

	/**
	 * Replaces the base per-tick logic with nothing, so Obj.run is not invoked for lights.
	 */
	@Override
	public void run() {
	}

	@Override
	public DrawObj getDrawEvent() {
		return new DrawObj(position.x, position.y, -1, getSkills());
	}

	/**
	 * Rounds through BigDecimal with HALF_UP, so 0.25 becomes 0.3; a negative places throws
	 * IllegalArgumentException.
	 */
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    BigDecimal bd = new BigDecimal(value);
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	}

	/**
	 * Returns 0 for blocks this light never reached.
	 */
	public int getLightFromBlock(Block bl) {
		if (nearBlocks.containsKey(bl.codedPosition)) {
			return nearBlocks.get(bl.codedPosition);
		} else {
			return 0;
		}
	}
	/**
	 * Walks the grid from the start block to the end block one block per step, choosing x or y by
	 * the sign of error. It visits 1+dx+dy blocks; for example, 3 blocks right and 1 down visits 5
	 * blocks.
	 */
	public void raytrace(Point start, Point end) {

		// Snapping both points to block centres keeps x and y on centres, so each step of
		// blockSize lands on the next block.
		start = Ground.positionToBlockCentre(start);
		end = Ground.positionToBlockCentre(end);

        int dx = Math.abs(end.x - start.x) / Ground.blockSize;
        int dy = Math.abs(end.y - start.y) / Ground.blockSize;

        int x = start.x;
        int y = start.y;
        int n = 1 + dx + dy;
        int x_inc = (end.x > start.x) ? Ground.blockSize : -Ground.blockSize;
        int y_inc = (end.y > start.y) ? Ground.blockSize : -Ground.blockSize;
        // error starts at dx-dy and is updated with the doubled deltas; when error is 0 or below,
        // the ray moves in y.
        int error = dx - dy;
        dx *= 2;
        dy *= 2;

        for (; n > 0; --n)
        {
        	Block bl = Global.WORLD.ground.getBlockByPos(new Point(x, y));
        	if ((bl!=null)&&(bl.isAlight())) {

        		// Already-lit blocks keep their first brightness, so overlapping rays never add a
        		// block twice.
        		if (!nearBlocks.containsKey(bl.codedPosition)) {
        			int add = intensity;

        				int addDist2 = Trigonometry.twoPointSquaringDistance(bl.position,position);

        				// Falloff example: radius 1000 and distance 500 give 250000/1000000 =
        				// 0.25, rounded to 0.3, so add = 255 - 22 = 233. At the radius itself, add
        				// is 0 and the block is not stored.
        				double ratio = round( (double)addDist2 / (lightRadiusStatic*lightRadiusStatic), 1);
        				add = 255 - (int)(255.0*ratio*ratio);

                    if (add > 0) {
                    	nearBlocks.put(bl.codedPosition, add);
                	// Registers this light on the block; cleanLight undoes this for every key in
                	// nearBlocks.
                	bl.addLight(this);
                    }

        		}
        	} else {
        		// the ray stops at the first missing or non-alight block
        		break;
        	}


            if (error > 0)
            {
                x += x_inc;
                error -= dy;
            }
            else
            {
                y += y_inc;
                error += dx;
            }
        }
    }

	public void setVisibleBlockArea() { //set lighted area

		if (lightRadiusStatic>0) {

			// One ray per circle block: blocks inside the circle are lit as rays pass over them,
			// and nearBlocks is not cleared beforehand.
			ArrayList<Point> points = Ground.getCircleBlocksPositions(position, lightRadiusStatic);

			// raytrace from the light towards every block on the circle
			for (Point p: points) {
				raytrace(position, p);
			}


		}

	}

	public void cleanLight() {
		for(int blCodedPos: nearBlocks.keySet()) { //position
			Block b = Global.WORLD.ground.blocksPositionMap.get(blCodedPos);
			b.removeLight(this);
		}
		// Emptying the map after the loop lets a later setVisibleBlockArea relight every block
		// from scratch.
		nearBlocks.clear();
	}

	@Override
	public boolean isTangible() {
		return false;
	}

	/**
	 * Fixed layer, whatever layer may have been set elsewhere.
	 */
	@Override
	public int getLayer() {
		return -3;
	}


}
