/*
 * Stores map blocks in a hash map keyed by an integer computed from each block's snapped centre,
 * and answers spatial queries over them: grid rays, rectangle and circle lookups, and a
 * reachability scan inside a circle. Lookups snap a pixel position to the nearest multiple of
 * blockSize with positionToBlockCentre, then hash it with getKeyFromPos into blocksPositionMap.
 * Insertion goes through addNewBlock, which asks Blocks.getBlock for a block and hands it to
 * insertAndUpdateBox, which links its neighbours and grows bigBox. The constructor calls clear so
 * min and max exist before the first insertion.
 */
package hom;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Ground {

	/**
	 * Spacing of block centres in pixels; blockSizeHalf is computed once from it when the class
	 * loads, so reassigning this later leaves blockSizeHalf at its old value.
	 */
	public static int blockSize = 20;
	public static int blockSizeHalf = Ground.blockSize / 2;

	/**
	 * min and max hold extreme block centres, not block edges; bigBox adds half a block on every
	 * side of them.
	 */
	private Point min;// bounding box min point
	private Point max;// bounding box max point
	public Rectangle bigBox; //bounding box of all blocks in map
	/**
	 * Lookups compute keys with getKeyFromPos on a snapped centre, so a block is found only if its
	 * codedPosition equals that value.
	 */
	public final HashMap<Integer, Block> blocksPositionMap = new HashMap<Integer, Block>();

	public Ground() {
		clear();
	}

	// check if ray from start to end is free of collision
	public boolean isRayFree(Point start, Point end) {
		start = positionToBlockCentre(start);
		end = positionToBlockCentre(end);
		// dx and dy count whole blocks between the snapped ends, and n = 1 + dx + dy is the number
		// of cells visited, because each step moves exactly one block along x or along y.
		int dx = Math.abs(end.x - start.x) / blockSize;
		int dy = Math.abs(end.y - start.y) / blockSize;

		int x = start.x;
		int y = start.y;
		int n = 1 + dx + dy;
		int x_inc = (end.x > start.x) ? blockSize : -blockSize;
		int y_inc = (end.y > start.y) ? blockSize : -blockSize;
		// Example from (0,0) to (40,20): dx=2, dy=1, n=4, error starts at 1, and the cells visited
		// are (0,0), (20,0), (20,20), (40,20).
		int error = dx - dy;
		dx *= 2;
		dy *= 2;

		Block bl;
		for (; n > 0; --n) {
			bl = getBlockByPos(new Point(x, y));
			// A missing block counts as blocked, so a ray that leaves the stored map returns
			// false.
			if (bl == null || bl.isSolid())
				return false;
			if (bl.getObjsSize() > 0) {
				for (Obj o : bl.getObjs()) {
					if (o.isSolid())
						return false;
				}
			}

			// Only one axis moves per step, so consecutive cells share an edge and the ray cannot
			// slip diagonally between two blocked corners.
			if (error > 0) {
				x += x_inc;
				error -= dy;
			} else {
				y += y_inc;
				error += dx;
			}
		}
		return true;
	}
	
	/**
	 * Walks the same cell sequence as isRayFree and adds each passable block to the caller's set,
	 * which is also the returned object; it stops before the first missing or solid block, or
	 * before a block holding a solid object unless ignoreSolidObjs is true.
	 */
	public HashSet<Block> getRayBlocks(Point start, Point end, HashSet<Block> rayBlocks, boolean ignoreSolidObjs){	
		start = positionToBlockCentre(start);
		end = positionToBlockCentre(end);
		int dx = Math.abs(end.x - start.x) / blockSize;
		int dy = Math.abs(end.y - start.y) / blockSize;

		int x = start.x;
		int y = start.y;
		int n = 1 + dx + dy;
		int x_inc = (end.x > start.x) ? blockSize : -blockSize;
		int y_inc = (end.y > start.y) ? blockSize : -blockSize;
		int error = dx - dy;
		dx *= 2;
		dy *= 2;

		Block bl;
		for (; n > 0; --n) {
			bl = getBlockByPos(new Point(x,y));
			// Solid objects are checked first, and bl is tested for null here because the null
			// case is only handled below.
			if(bl != null && !ignoreSolidObjs && bl.getObjsSize()>0){
				for (Obj o: bl.getObjs()) {
					if(o.isSolid())
						return rayBlocks;
				}
			}
			
			if (bl==null || bl.isSolid())
				return rayBlocks;
			
			rayBlocks.add(bl);
			
			if (error > 0) {
				x += x_inc;
				error -= dy;
			} else {
				y += y_inc;
				error += dx;
			}
		}
		return rayBlocks;		
	}
	
	/**
	 * Ordered version of getRayBlocks that builds a new list from start to end.
	 */
	public ArrayList<Block> getRayBlocksArray(Point start, Point end, boolean ignoreSolidObjs, boolean getCollBl){	
		ArrayList<Block> rayBlocks = new ArrayList<Block>();

		start = positionToBlockCentre(start);
		end = positionToBlockCentre(end);
		int dx = Math.abs(end.x - start.x) / blockSize;
		int dy = Math.abs(end.y - start.y) / blockSize;

		int x = start.x;
		int y = start.y;
		int n = 1 + dx + dy;
		int x_inc = (end.x > start.x) ? blockSize : -blockSize;
		int y_inc = (end.y > start.y) ? blockSize : -blockSize;
		int error = dx - dy;
		dx *= 2;
		dy *= 2;

		Block bl;
		while (n > 0) {
			bl = getBlockByPos(new Point(x,y));
			if(bl!=null && !ignoreSolidObjs && bl.getObjsSize()>0){
				for (Obj o: bl.getObjs()) {
					if(o.isSolid())
						return rayBlocks;
				}
			}
			
			// With getCollBl the stopping entry is appended too, and it is null when the ray ran
			// off the stored blocks; a stop caused by a solid object never appends the block.
			if (bl==null || bl.isSolid()){
				if(getCollBl)
					rayBlocks.add(bl);
				return rayBlocks;
			}
			rayBlocks.add(bl);
			
			if (error > 0) {
				x += x_inc;
				error -= dy;
			} else {
				y += y_inc;
				error += dx;
			}
			n--;
		}
		return rayBlocks;		
	}

	/**
	 * Resets the box to zero size at the origin; insertAndUpdateBox overwrites min and max again
	 * when the map next holds exactly one block.
	 */
	public void clear() {
		bigBox = new Rectangle(0, 0, 0, 0);
		max = new Point(0, 0);
		min = new Point(0, 0);
		blocksPositionMap.clear();
	}

	/**
	 * Both coordinates are shifted by 1000000 before mixing so small negative positions become
	 * positive; callers pass snapped centres, since two pixels in one block give different keys.
	 */
	public static int getKeyFromPos(int x, int y) {
		x += 1000000;
		y += 1000000;
		int tmp = y + ((x + 1) / 2);
		return x + tmp * tmp;
	}

	// calculate nearest half block centre
	public static Point positionToHalfBlockCentre(Point p) {
		int divX = p.x / blockSizeHalf;
		int modX = p.x % blockSizeHalf;
		int divY = p.y / blockSizeHalf;
		int modY = p.y % blockSizeHalf;
		// Rounds to the nearest multiple of blockSizeHalf and rounds ties toward zero: 17 gives
		// 20, 15 gives 10, and -17 gives -20, because Java's / and % truncate toward zero and the
		// negative branch corrects that.
		if (p.x > 0) {
			if (modX > blockSizeHalf / 2)
				divX++;
		} else {
			if (modX < -blockSizeHalf / 2)
				divX--;
		}
		if (p.y > 0) {
			if (modY > blockSizeHalf / 2)
				divY++;
		} else {
			if (modY < -blockSizeHalf / 2)
				divY--;
		}
		return new Point(divX * blockSizeHalf, divY * blockSizeHalf);
	}

	// calculate nearest block centre
	public static Point positionToBlockCentre(Point p) {
		int divX = p.x / blockSize;
		int modX = p.x % blockSize;
		int divY = p.y / blockSize;
		int modY = p.y % blockSize;
		// Same rounding on the full block grid: 31 gives 40, 30 gives 20, and -31 gives -40.
		if (p.x > 0) {
			if (modX > blockSizeHalf)
				divX++;
		} else {
			if (modX < -blockSizeHalf)
				divX--;
		}
		if (p.y > 0) {
			if (modY > blockSizeHalf)
				divY++;
		} else {
			if (modY < -blockSizeHalf)
				divY--;
		}
		return new Point(divX * blockSize, divY * blockSize);
	}

	// get map Saved blocks which are in rectangle
	public HashSet<Block> getBlocksInRectangle(Rectangle r) {
		HashSet<Block> blocks = new HashSet<Block>();
		// Positions are every block centre covered by the snapped rectangle, stored or not, so the
		// lookup below drops the empty ones.
		HashSet<Point> codes = getCodedPositionsInRectangle(r);
		Block sb;
		for (Point p : codes) {
			sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
			if (sb != null)
				blocks.add(sb);
		}
		return blocks;
	}

	// get map Saved blocks codes which are in rectangle
	public ArrayList<Integer> getBlockKeysArrayInRectangle(Rectangle r) {
		// Returns keys only for positions that hold a stored block.
		ArrayList<Integer> blocks = new ArrayList<Integer>();
		HashSet<Point> codes = getCodedPositionsInRectangle(r);
		int key;
		for (Point p : codes) {
			key = getKeyFromPos(p.x, p.y);
			if (blocksPositionMap.containsKey(key))
				blocks.add(key);
		}
		return blocks;
	}

	// get map blocks which are in rectangle
	public HashMap<Point, Block> getMapBlocksInRectangle(Rectangle r) {
		HashMap<Point, Block> blockMap = new HashMap<Point, Block>();
		HashSet<Point> codes = getCodedPositionsInRectangle(r);
		Block sb;
		for (Point p : codes) {
			sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
			// The result is keyed by each block's own position field, not by the key integer.
			if (sb != null)
				blockMap.put(sb.position, sb);
		}
		return blockMap;
	}

	public static int positionToIntConversion(Point p) {
		// Any pixel inside a block's cell snaps to that block's centre and yields its key.
		Point bc = Ground.positionToBlockCentre(p);
		return Ground.getKeyFromPos(bc.x, bc.y);
	}

	public Block getBlockByPos(Point p) {
		return blocksPositionMap.get(positionToIntConversion(p));
	}

	// get corridor style
	public void excavatedSurroundings(Block sb) {
		// Replaces whatever block sits at sb's position with a Background block, and sb is rebound
		// so the following steps work on the new block.
		sb = addNewBlock(sb.position, "Background");
		sb.setCorridorSize();
		Block b;
		// Missing neighbours among the eight are created as Background, while existing ones keep
		// their type and only get setCorridorSize.
		for (int i = 0; i < 8; i++) {
			Point p = sb.getNeighborPosition(i);
			Block n = getBlockByPos(p);
			if (n == null) {
				b = addNewBlock(p, "Background");
				b.setCorridorSize();
			} else
				n.setCorridorSize();
		}
	}

	// get corridor style for neighbor blocks
	public void setNeighborsCorridors(Block sb) {
		// Unlike excavatedSurroundings, this creates no blocks and leaves missing neighbours
		// missing.
		sb.setCorridorSize();
		for (int i = 0; i < 8; i++) {
			Point p = sb.getNeighborPosition(i);
			Block n = getBlockByPos(p);
			if (n != null)
				n.setCorridorSize();
		}
	}

	// get accessible blocks for organism in a circle around center block
	// position
	public ArrayList<Block> getAccessibleBlocksInCircleAroundCenterBlock(Block center, int radius) {
		ArrayList<Block> blocks = new ArrayList<Block>();
		if (center == null || center.position == null)
			return blocks;
		Point bc = center.position;
		// count is the number of whole blocks that fit in the radius on each axis, and offsets
		// past the circle are filtered by getBlockPosition with a strict distance check.
		int count = radius / blockSize;
		int radius2 = radius * radius;
		Point p;
		Block sb;
		HashSet<Point> codes = new HashSet<Point>();
		HashSet<Block> accessible = new HashSet<Block>();
		boolean acc;
		
		// The centre seeds the accessible set, so reachability spreads outward from it.
		accessible.add(center);
		blocks.add(center);
		for (int x = 0; x <= count; x++) {
			for (int y = 0; y <= count; y++) {
				p = getBlockPosition(bc, x, y, radius2, true);
				if (p != null) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null) {
						//check if is accessible
						acc = sb.isNeighborBlockInSet(accessible);
						if (acc) {
							// Solid blocks are still returned, but they are not added to
							// accessible, so nothing spreads through them.
							if (!sb.isSolid())
								accessible.add(sb);
							blocks.add(sb);							
						}
					}
					// Mirrored offsets coincide when x or y is zero, and codes stops the same
					// position being processed twice.
					codes.add(p);
				}

				p = getBlockPosition(bc, -x, y, radius2, true);
				if (p != null && !codes.contains(p)) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null) {
						acc = sb.isNeighborBlockInSet(accessible);
						if (acc) {
							if (!sb.isSolid())
								accessible.add(sb);
							blocks.add(sb);
						}
					}
					codes.add(p);
				}

				p = getBlockPosition(bc, x, -y, radius2, true);
				if (p != null && !codes.contains(p)) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null) {
						acc = sb.isNeighborBlockInSet(accessible);
						if (acc) {
							if (!sb.isSolid())
								accessible.add(sb);
							blocks.add(sb);
						}
					}
					codes.add(p);
				}

				p = getBlockPosition(bc, -x, -y, radius2, true);
				if (p != null && !codes.contains(p)) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null) {
						acc = sb.isNeighborBlockInSet(accessible);
						if (acc) {
							if (!sb.isSolid())
								accessible.add(sb);
							blocks.add(sb);
						}
					}
					codes.add(p);
				}
			}
		}

		return blocks;
	}

	// add blocks in circle around center position
	public ArrayList<Block> addBlocksInCircleAroundCenterPosition(Point centerPos, int radius, String blockType) {
		ArrayList<Block> blocks = new ArrayList<Block>();
		// centerPos is not snapped here; addNewBlock snaps each position and replaces any block
		// already there.
		HashSet<Point> codes = getBlockPositionsInCircle(centerPos, radius);
		Block sb;
		for (Point p : codes) {
			sb = this.addNewBlock(p, blockType);
			blocks.add(sb);
		}
		return blocks;
	}

	/**
	 * Example with r = (0,0,40,20): the corners snap to (0,0) and (40,20), the block rectangle is
	 * (-10,-10,60,40), its middle (20,10) snaps to (20,0), and that is returned.
	 */
	public static Point getCetralPoint(Rectangle r) {
		Point start = positionToBlockCentre(new Point(r.x, r.y));
		Point end = positionToBlockCentre(new Point(r.x + r.width, r.y + r.height));
		Rectangle blRect = new Rectangle(start.x - blockSizeHalf, start.y - blockSizeHalf,
				end.x - start.x + blockSize, end.y - start.y + blockSize);
		return positionToBlockCentre(new Point(start.x - blockSizeHalf + blRect.width / 2,
				start.y - blockSizeHalf + blRect.height / 2));
	}

	// get map Saved blocks which are in rectangle
	public HashSet<Block> getDirectlyBlocksInRectangle(Rectangle r) {
		HashSet<Block> blocks = new HashSet<Block>();
		Point start = positionToBlockCentre(new Point(r.x, r.y));
		Point end = positionToBlockCentre(new Point(r.x + r.width, r.y + r.height));
		Rectangle blRect = new Rectangle(start.x - blockSizeHalf, start.y - blockSizeHalf,
				end.x - start.x + blockSize, end.y - start.y + blockSize);

		Point bc = positionToBlockCentre(new Point(start.x - blockSizeHalf + blRect.width / 2,
				start.y - blockSizeHalf + blRect.height / 2));
		// Half-extents in blocks; with the rectangle (-10,-10,60,40) both counts are 1, and the
		// contains test drops y=-20, leaving 3 by 2 stored positions.
		int widtCount = blRect.width / 2 / blockSize;
		int heightCount = blRect.height / 2 / blockSize;

		int px, py;
		Block b;
		for (int x = 0; x <= widtCount; x++) {
			for (int y = 0; y <= heightCount; y++) {

				px = x * blockSize + bc.x;
				py = y * blockSize + bc.y;
				if (blRect.contains(px, py)) {
					b = blocksPositionMap.get(getKeyFromPos(px, py));
					if (b != null)
						blocks.add(b);
				}
				// px and py are reflected in turn to visit (+x,+y), (-x,+y), (-x,-y) and (+x,-y)
				// around bc, and the HashSet absorbs repeats when an offset is zero.
				px -= 2 * x * blockSize;
				if (blRect.contains(px, py)) {
					b = blocksPositionMap.get(getKeyFromPos(px, py));
					if (b != null)
						blocks.add(b);
				}
				py -= 2 * y * blockSize;
				if (blRect.contains(px, py)) {
					b = blocksPositionMap.get(getKeyFromPos(px, py));
					if (b != null)
						blocks.add(b);
				}
				px += 2 * x * blockSize;
				if (blRect.contains(px, py)) {
					b = blocksPositionMap.get(getKeyFromPos(px, py));
					if (b != null)
						blocks.add(b);
				}
			}
		}
		return blocks;
	}

	/**
	 * Same grid as getDirectlyBlocksInRectangle but returns positions whether or not a block is
	 * stored; Rectangle.contains includes the left and top edges and excludes the right and
	 * bottom.
	 */
	public static HashSet<Point> getCodedPositionsInRectangle(Rectangle r) {
		HashSet<Point> points = new HashSet<Point>();
		Point start = positionToBlockCentre(new Point(r.x, r.y));
		Point end = positionToBlockCentre(new Point(r.x + r.width, r.y + r.height));
		Rectangle blRect = new Rectangle(start.x - blockSize / 2, start.y - blockSize / 2, end.x - start.x + blockSize,
				end.y - start.y + blockSize);

		Point bc = positionToBlockCentre(new Point(start.x - blockSize / 2 + blRect.width / 2,
				start.y - blockSize / 2 + blRect.height / 2));
		int widtCount = blRect.width / 2 / blockSize;
		int heightCount = blRect.height / 2 / blockSize;

		Point p;
		for (int x = 0; x <= widtCount; x++) {
			for (int y = 0; y <= heightCount; y++) {

				p = getBlockPosition(bc, x, y, 0, false);
				if (p != null && blRect.contains(p))
					points.add(p);
				p = getBlockPosition(bc, -x, y, 0, false);
				if (p != null && blRect.contains(p))
					points.add(p);
				p = getBlockPosition(bc, x, -y, 0, false);
				if (p != null && blRect.contains(p))
					points.add(p);
				p = getBlockPosition(bc, -x, -y, 0, false);
				if (p != null && blRect.contains(p))
					points.add(p);
			}
		}
		return points;
	}

	/**
	 * bc is used as given, not snapped; positions must lie strictly inside the radius, so radius
	 * 30 gives a 3 by 3 square (corner distance squared 800 < 900), while radius 20 gives only bc
	 * because 400 is not below 400.
	 */
	public static HashSet<Point> getBlockPositionsInCircle(Point bc, int radius) {
		HashSet<Point> points = new HashSet<Point>();
		int count = radius / blockSize;
		int radius2 = radius * radius;
		Point p;
		for (int x = 0; x <= count; x++) {
			for (int y = 0; y <= count; y++) {

				p = getBlockPosition(bc, x, y, radius2, true);
				if (p != null)
					points.add(p);
				p = getBlockPosition(bc, -x, y, radius2, true);
				if (p != null)
					points.add(p);
				p = getBlockPosition(bc, x, -y, radius2, true);
				if (p != null)
					points.add(p);
				p = getBlockPosition(bc, -x, -y, radius2, true);
				if (p != null)
					points.add(p);
			}
		}
		return points;
	}

	/**
	 * Duplicates from zero offsets are skipped with a list scan, which keeps first-found order.
	 */
	public ArrayList<Block> getDirectlyBlocksInCircle(Point bc, int radius) {
		ArrayList<Block> blocks = new ArrayList<Block>();
		bc = positionToBlockCentre(bc);
		int count = radius / blockSize;
		int radius2 = radius * radius;
		Point p;
		Block sb;
		for (int x = 0; x <= count; x++) {
			for (int y = 0; y <= count; y++) {
				p = getBlockPosition(bc, x, y, radius2, true);
				if (p != null) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null)
						blocks.add(sb);
				}
				p = getBlockPosition(bc, -x, y, radius2, true);
				if (p != null) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null && !blocks.contains(sb))
						blocks.add(sb);
				}
				p = getBlockPosition(bc, x, -y, radius2, true);
				if (p != null) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null && !blocks.contains(sb))
						blocks.add(sb);
				}
				p = getBlockPosition(bc, -x, -y, radius2, true);
				if (p != null) {
					sb = blocksPositionMap.get(getKeyFromPos(p.x, p.y));
					if (sb != null && !blocks.contains(sb))
						blocks.add(sb);
				}
			}
		}
		return blocks;
	}

	/**
	 * Offsets are whole blocks from bc; with circle false radius2 is ignored and a point is always
	 * returned.
	 */
	public static Point getBlockPosition(Point bc, int x, int y, int radius2, boolean circle) {
		int px = x * blockSize + bc.x;
		int py = y * blockSize + bc.y;
		if (circle) {
			if ((bc.x - px) * (bc.x - px) + (bc.y - py) * (bc.y - py) < radius2)
				return new Point(px, py);
			else
				return null;
		} else
			return new Point(px, py);
	}

	/**
	 * Puts the block under its codedPosition, replacing any block with that key, and then links
	 * its neighbours.
	 */
	private void insertAndUpdateBox(Block sb) {
		blocksPositionMap.put(sb.codedPosition, sb);
		sb.setBlockNeighbors(this);

		// A size of one means this is the only block, so the box restarts from it; a replacement
		// leaves the size unchanged, so the box only grows until clear.
		if (blocksPositionMap.size() == 1) {
			min.x = sb.position.x;
			min.y = sb.position.y;
			max.x = sb.position.x;
			max.y = sb.position.y;
		} else {
			if (min.x > sb.position.x)
				min.x = sb.position.x;
			if (min.y > sb.position.y)
				min.y = sb.position.y;
			if (max.x < sb.position.x)
				max.x = sb.position.x;
			if (max.y < sb.position.y)
				max.y = sb.position.y;
		}
		// Example: a single block at (0,0) gives bigBox (-10,-10,20,20).
		bigBox = new Rectangle(min.x - blockSizeHalf, min.y - blockSizeHalf, max.x - min.x + blockSize,
				max.y - min.y + blockSize);
	}

	/**
	 * Both branches store a block obtained from Blocks.getBlock, so calling this on an occupied
	 * cell replaces the existing block rather than returning it.
	 */
	public Block addNewBlock(Point p, String blockName) {
		Block sb = getBlockByPos(p);
		if(sb==null){
			p = positionToBlockCentre(p);
			sb = Blocks.getBlock(blockName, p);
			this.insertAndUpdateBox(sb);
		} else {
			// Reuses the stored block's position so the new block keeps the same key.
			sb = Blocks.getBlock(blockName, sb.position);
			this.insertAndUpdateBox(sb);
		}
		return sb;
	}
	
	/**
	 * Traces a circle outline one pixel at a time, with radius in pixels, and snaps each point to
	 * its block centre, so the list holds many repeats; radius 0 yields four copies of the centre.
	 */
	public static ArrayList<Point> getCircleBlocksPositions( Point center, int radius){
		center = positionToBlockCentre(center);
		ArrayList<Point> blocksPos = new ArrayList<Point>();
		
		int x = -radius, y = 0, err = 2-2*radius; /* II. Quadrant */ 
		do {
		  blocksPos.add(positionToBlockCentre(new Point(center.x-x, center.y+y))) ;   /*   I. Quadrant */
		  blocksPos.add(positionToBlockCentre(new Point(center.x-y, center.y-x))) ;   /*  II. Quadrant */
		  blocksPos.add(positionToBlockCentre(new Point(center.x+x, center.y-y))) ;   /* III. Quadrant */
		  blocksPos.add(positionToBlockCentre(new Point(center.x+y, center.y+x))) ;   /*  IV. Quadrant */
		  // radius is reused to hold the error before this step, and the loop ends when x climbs
		  // from -radius to zero.
		  radius = err;
		  if (radius <= y) err += ++y*2+1;           /* e_xy+e_y < 0 */
		  if (radius > x || err > y) err += ++x*2+1; /* e_xy+e_x > 0 or no 2nd y-step */
		} while (x < 0);
		return blocksPos;
	}
}
