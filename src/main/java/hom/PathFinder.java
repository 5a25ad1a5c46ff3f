/*
 * Runs an A*-style search over Blocks, ordering nodes by fCost = gCost + hCost, where both costs
 * come from Trigonometry.twoPointSquaringDistance. The instance search is incremental:
 * setTargetBlock seeds openList/openMap, each computePath call expands one node, and
 * tryToComputePath or computeWholePath drive those steps and turn the result into targets. Paths
 * are read by walking PathNode parents from the reached node, so targets begin at the finish end
 * and the start block itself is left out. getPathInArea is a separate, self-contained search
 * restricted to a given set of blocks that touches no instance state.
 */
package hom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PathFinder {

    public Block start;
    /**
     * Stored as a block centre, because it is compared for equality with block positions during
     * the search.
     */
    public Point finishPoint;

    public boolean found = false;
    private boolean searching = false;

    /**
     * Set together with found when the open set runs out, so found alone does not mean the finish
     * was reached.
     */
    public boolean nonreacheable = false;

    /**
     * Best block seen so far by squared distance to the finish; used as the fallback target when
     * the finish is unreachable.
     */
    public Block closestBlock = null;
    public int shortest = 0;

    private int thickness = 1;

    /**
     * Several methods replace this reference instead of refilling the list, so a reference held
     * from getTargets() can go stale.
     */
    public List<Block> targets = Collections.synchronizedList(new ArrayList<>());

    /**
     * Keyed by Block.codedPosition; the search only enters blocks that are present in this map.
     */
    private HashMap<Integer, Block> visitedBlocks = null;
    PathNode current;

    /**
     * Doubles as the lock held by computePath; openMap mirrors its contents for quick lookup by
     * block.
     */
    final List<PathNode> openList = Collections.synchronizedList(new ArrayList<>());
    public LinkedHashMap<Block, PathNode> openMap = new LinkedHashMap<>();

    public java.util.Map<Block, PathNode> closedMap = new HashMap<>();

    public PathFinder(HashMap<Integer, Block> map) {
        this.visitedBlocks = map;
    }

    /**
     * Leaves current untouched, so a found path can still be walked from it after the search ends.
     */
    private void stopSearching() {
        openList.clear();
        openMap.clear();
        closedMap.clear();

        searching = false;
    }

    public void setTargetBlock(Point startPoint, Point finishPoint) {

        targets.clear();
        nonreacheable = false;

        Block start = Global.WORLD.ground.getBlockByPos(startPoint);
        this.start = start;

        this.finishPoint = Ground.positionToBlockCentre(finishPoint);

        stopSearching();

        // The start node's distance uses the finish point as passed, while later nodes use the
        // block-centred this.finishPoint.
        int dist = Trigonometry.twoPointSquaringDistance(start.position, finishPoint);
        shortest = dist;

        closestBlock = start;

        current = new PathNode(start, null, 0, dist);
        openList.add(current);
        openMap.put(current.tile, current);

        searching = true;
        found = false;
    }

    /**
     * Moves the current field itself back to the root while walking, so after this call current is
     * the start node.
     */
    public ArrayList<Block> getPreliminaryPath() {
        ArrayList<Block> targets = new ArrayList<>();

        if (current != null)
            while (current.parent != null) {
                targets.add(current.tile);
                current = current.parent;
            }

        return targets;
    }

    public ArrayList<Block> computeWholePath(Point startPoint, Point finishPoint, boolean objFree) {

        setTargetBlock(startPoint, finishPoint);

        // Terminates even when there is no route, because computePath also sets found once the
        // open set empties; searching is then false and getFoundPath returns an empty list.
        while (!found) {

            computePath(objFree);
        }

        return getFoundPath(start);
    }

    /**
     * Walks parents from current, stopping at the root or just before actualBl, which is not
     * included; the search is always ended on the way out.
     */
    public ArrayList<Block> getFoundPath(Block actualBl) {

        ArrayList<Block> targets = new ArrayList<>();

        if (current == null || !found) {
            return targets;
        }

        // searching is false after an unreachable search, so that case returns the empty list.
        if (searching) {

            while (current.parent != null) {
                targets.add(current.tile);
                current = current.parent;

                if (current.tile.equals(actualBl)) {
                    break;
                }
            }

            stopSearching();
        } else {

            stopSearching();
        }

        return targets;
    }

    public boolean isListOk(ArrayList<PathNode> list) {

        for (PathNode element : list) {
            if (element == null) {
                System.err.println("null element of PathFinder.openList");
                return false;
            }
        }
        return true;
    }

    /**
     * Returning true means the neighbour is skipped; as a side effect, reaching a solid block at
     * the finish marks the search found, so the path ends beside that block.
     */
    private boolean testBlockConditions(Block at, boolean objFree) {

        if (at == null) {
            return true;
        }

        if (at.position.equals(finishPoint) && at.isSolid()) {
            found = true;
        }

        if (thickness > at.getCorridorSize()) {
            return true;
        }

        // Blocks outside visitedBlocks count as impassable.
        if (!visitedBlocks.containsKey(at.codedPosition)) {
            return true;
        }

        if (at.isSolid() || closedMap.get(at) != null) {
            return true;
        }

        if (objFree) {
            if (at.containLivingObj()) {
                return true;
            }
        }

        return false;
    }

    public void computePath(boolean objFree) {
        synchronized (openList) {

            if (openMap.size() > 0 && !found && !openList.isEmpty()) {
                // Re-sorting every step puts the lowest fCost first; because the sort is stable,
                // ties keep insertion order.
                Collections.sort(openList, new PathNodeComparator());
                current = openList.get(0);

                if (current.tile.position.equals(finishPoint)) {
                    found = true;
                }

                openMap.remove(current.tile);

                openList.remove(current);

                closedMap.put(current.tile, current);

                for (Block at : current.tile.getNeighbors()) {

                    if (testBlockConditions(at, objFree)) {
                        continue;
                    }
                    // A block already in the open set keeps the node and parent it was first
                    // given.
                    if (openMap.get(at) != null) {
                        continue;
                    }

                    int dist = Trigonometry.twoPointSquaringDistance(at.position, finishPoint);

                    if (dist < shortest) {

                        closestBlock = at;

                        shortest = dist;
                    }

                    // gCost is the distance from the start block, not the length walked so far;
                    // for example, g 25 with h 25 gives f 50.
                    PathNode pn = new PathNode(at, current,
                            Trigonometry.twoPointSquaringDistance(start.position, at.position),
                            Trigonometry.twoPointSquaringDistance(at.position, finishPoint));

                    openMap.put(at, pn);
                    openList.add(pn);
                }

            } else {
                searching = false;
                found = true;
                nonreacheable = true;
            }
        }

    }

    /**
     * A search node whose parent chain leads back to the start; fCost is fixed when it is built.
     */
    public static class PathNode {

        public Block tile;
        public PathNode parent;
        public final int fCost, gCost, hCost;

        public PathNode(Block tile, PathNode parent, int gCost, int hCost) {
            this.tile = tile;
            this.parent = parent;

            this.fCost = gCost + hCost;
            this.gCost = gCost;
            this.hCost = hCost;
        }
    }

    /**
     * Linear scan over all keys; returns null for an empty map, and on ties keeps the first key
     * iterated.
     */
    public static Block getClosestSoilBlockFromMap(ConcurrentHashMap<Block, Boolean> map, Point position) {

        Block closestBl = null;
        int minDistance = Integer.MAX_VALUE;

        for (Block sb : map.keySet()) {

            int distance2 = Trigonometry.twoPointSquaringDistance(sb.position, position);
            if (distance2 < minDistance) {
                minDistance = distance2;
                closestBl = sb;
            }
        }

        return closestBl;
    }

    public static Block getRandomSoilBlockFromMap(ConcurrentHashMap<Block, Boolean> map) {

        int size = map.size();
        Block closestBl = null;
        if (size > 0) {
            // Picks the order-th key in iteration order, counting from 1; with order 3 the third
            // key is returned.
            int order = Trigonometry.randInt(1, map.size());
            int i = 0;

            for (Block sb : map.keySet()) {
                if (order == ++i) {
                    closestBl = sb;
                }
            }
        }

        return closestBl;
    }

    /**
     * Same scan as above, but only blocks holding no objects are considered; returns null when
     * every block has one.
     */
    public static Block getClosestSoilBlockFromMapWithoutObj(ConcurrentHashMap<Block, Boolean> map, Point position) {

        Block closestBl = null;
        int minDistance = Integer.MAX_VALUE;

        for (Block sb : map.keySet()) {

            if (sb.getObjsSize() == 0) {
                int distance2 = Trigonometry.twoPointSquaringDistance(sb.position, position);
                if (distance2 < minDistance) {
                    minDistance = distance2;
                    closestBl = sb;
                }
            }
        }

        return closestBl;
    }

    public boolean isPathSearching() {
        return this.searching;
    }

    public boolean isPathFound() {
        return this.found;
    }

    public boolean isTargetsEmpty() {
        return this.targets.isEmpty();
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void addBlockToPathFromStart(Block bl) {

        // Puts bl at index 0 in a new synchronized list and swaps the reference in, rather than
        // inserting into the old list.
        List<Block> new_path = Collections.synchronizedList(new ArrayList<>());
        new_path.add(bl);
        /* add targets bellow */
        new_path.addAll(targets);

        targets = new_path;

    }

    /**
     * Scans from the end of targets for the first block other than startBl that is open, free of
     * living objects and wide enough. removeCount includes that block, so it is removed too and
     * comes back as the first element of the area path. Example: [A,B,C,D] with D blocked and C
     * usable removes D and C, then appends the path that starts at C. Nothing changes if no block
     * qualifies.
     */
    public void optimizePath(Block startBl, HashSet<Block> nearBlocks, int thicknessStatic) {
        Block finishBl = null;

        int removeCount = 0;

        for (int i = targets.size() - 1; i >= 0; i--) {
            Block b = targets.get(i);
            removeCount++;
            // find nearest block with free space
            if (!b.equals(startBl)) {
                if (b != null) {
                    // test only nearest bigger
                    if (!b.isSolid()) {
                        if (!b.containLivingObj()) {
                            if (thicknessStatic <= b.getCorridorSize()) {
                                finishBl = b;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (finishBl != null) {
            for (int i = 0; i < removeCount; ++i) {

                System.out.println("removing " + i);
                // remove from list last item
                targets.remove(targets.size() - 1);
            }

            ArrayList<Block> newPath = getPathInArea(startBl, finishBl, nearBlocks, thicknessStatic, true);

            // add to the last point
            targets.addAll(newPath);

        }

    }

    /**
     * Trims blocked blocks from the end of the route back to the last usable one, then splices in
     * a fresh path from the current position to it. testBlockConditions also reads the previous
     * search's closedMap and can set found.
     */
    public void updatePathWhenBlocked(Point positionBlockPoint) {

        ArrayList<Block> toRemove = new ArrayList<>();

        if (targets.size() > 0) {
            Block freeBlock = null;

            // return here free block and any block before resize it as toRemove
            for (int i = targets.size() - 1; i >= 0; i--) {
                Block b = targets.get(i);

                if (!testBlockConditions(b, true)) {
                    freeBlock = b;
                    break;
                } else {
                    toRemove.add(b);
                }
            }

            if (freeBlock != null) {
                for (Block b : toRemove) {
                    // remove(Object) drops the first equal element, one per entry collected.
                    targets.remove(b);
                }

                List<Block> route = new ArrayList<>(targets);
                List<Block> linkagePath = computeWholePath(positionBlockPoint, freeBlock.position, true);
                // computeWholePath cleared targets: put the route back, then link to its free block
                targets.addAll(route);
                if (linkagePath.size() > 0) {
                    // The restored route ends with freeBlock and linkagePath starts with it, so
                    // the duplicate is dropped first; an empty linkage keeps the route unchanged.
                    targets.remove(targets.size() - 1);
                    targets.addAll(linkagePath);
                }
            }
        }
    }

    /**
     * Does nothing unless a search is running; spends at most steps expansions per call, so a long
     * search spreads over several calls.
     */
    public void tryToComputePath(Point positionBlockPoint, int steps, boolean objFree) {

        if (searching) {

            for (int i = 0; i < steps; ++i) {
                computePath(objFree);
                if (found) {
                    break;
                }
            }

            if (found) {

                Block positionBlock = Global.WORLD.ground.getBlockByPos(positionBlockPoint);

                // keep new path if found
                if (!nonreacheable) {
                    if (positionBlock.equals(start)) {
                        // The creature has not moved since the search started, so the found path
                        // can be used as is.
                        targets = Collections.synchronizedList(getFoundPath(positionBlock));
                    } else {
                        // clear and copy whole path to target
                        targets.clear();

                        // compute path only to last point
                        ArrayList<Block> new_path = getFoundPath(positionBlock);

                        if (new_path.size() > 0) {

                            // getFoundPath stops current at positionBlock when that block lies on
                            // the path; otherwise current ends at the root, and a short linking
                            // path is appended toward the path's start end.
                            if (!positionBlock.equals(current.tile)) {

                                // compute a small path from the creature position
                                // to the closest point of new path
                                new_path.addAll(computeWholePath(
                                        positionBlock.position,
                                        new_path.get(new_path.size() - 1).position, objFree));

                                targets = Collections.synchronizedList(new_path);

                            } else {
                                targets = Collections.synchronizedList(new_path);
                            }

                        } else {
                            System.out.println("new_path.size() == 0 ...");
                        }
                    }
                } else {
                    // No route to the finish, so a new search is started toward the closest block
                    // reached.
                    setTargetBlock(positionBlock.position, closestBlock.position);
                }

            } else {

                if (targets.isEmpty()) {
                    // While the search is still running, the partial chain from the best node
                    // gives the mover something to follow.
                    targets = Collections.synchronizedList(getPreliminaryPath());
                }
            }
        }
    }

    public List<Block> getTargets() {
        return this.targets;
    }

    public void paintPathToTarget(Graphics2D g2, Color c) {

        // Iterating a synchronizedList requires holding its lock by hand.
        synchronized (targets) {
            for (Block sb : targets) {

                g2.setColor(c);

            }
        }
    }

    public void cleanTargets() {
        targets.clear();
    }

    // this path is just for area
    public static ArrayList<Block> getPathInArea(Block startBl, Block finishBl, HashSet <Block> area, int thicknessStatic, boolean objFree) {
        
        // A blocking search over local collections that expands until finishBl is taken from the
        // open set or no open nodes remain. The result is an empty list when the finish is
        // unreachable.
        boolean nonreacheableStatic = false;
        boolean foundStatic = false;
        
        ArrayList<PathNode> openListStatic = new ArrayList<>();
        LinkedHashMap<Block, PathNode> openMapStatic = new LinkedHashMap<>();
        HashMap<Block, PathNode> closedMapStatic = new HashMap<>();

        // This is also the start node's hCost; later nodes use the straight distance from startBl
        // as their gCost.
        int dist = Trigonometry.twoPointSquaringDistance(startBl.position, finishBl.position);

        PathNode currentStatic = new PathNode(startBl, null, 0, dist);
        openListStatic.add(currentStatic);
        openMapStatic.put(currentStatic.tile, currentStatic);

        while (!foundStatic) {

            if (openMapStatic.size() > 0 && !openListStatic.isEmpty()) {
                Collections.sort(openListStatic, new PathNodeComparator());
                currentStatic = openListStatic.get(0);

                if (currentStatic.tile.position.equals(finishBl.position)) {
                    foundStatic = true;
                }

                openMapStatic.remove(currentStatic.tile);

                openListStatic.remove(currentStatic);

                closedMapStatic.put(currentStatic.tile, currentStatic);

                for (Block at : currentStatic.tile.getNeighbors()) {
                    if (testBlockConditionsStatic(at, finishBl.position, thicknessStatic, area, closedMapStatic, objFree)) {
                        continue;
                    }
                    if (openMapStatic.get(at) != null) {
                        continue;
                    }

                    int diff1 = Trigonometry.twoPointSquaringDistance(startBl.position, at.position);
                    int diff2 = Trigonometry.twoPointSquaringDistance(at.position, finishBl.position);

                    PathNode pn = new PathNode(at, currentStatic, diff1, diff2);

                    openMapStatic.put(at, pn);
                    openListStatic.add(pn);
                }

            } else {
                System.out.println("nonreacheableStatic ");
                foundStatic = true;
                nonreacheableStatic = true;
            }
        }

        // Returns the path with finishBl first and startBl excluded.
        return getFoundPathStatic(startBl, currentStatic, nonreacheableStatic);
    }

    /**
     * Same skip rules as testBlockConditions, except that membership in area replaces
     * visitedBlocks and nothing marks the search found.
     */
    private static boolean testBlockConditionsStatic(Block at, Point finishPos, int thicknessStatic, HashSet <Block> area, HashMap<Block, PathNode> closedMapStatic, boolean objFree) {
        
        if (at == null) {
            return true;
        }

        if (thicknessStatic > at.getCorridorSize()) {
            return true;
        }

        // ask block if is in area
        if (!area.contains(at)) {
            System.out.println("not in area");
            return true;
        }
        
        if (at.isSolid() || closedMapStatic.get(at) != null) {
            return true;
        }

        if (objFree) {
            if (at.containLivingObj()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks parents from currentStatic, stopping at the root or just before actualBl, which is not
     * included.
     */
    public static ArrayList<Block> getFoundPathStatic(Block actualBl, PathNode currentStatic, boolean nonreacheableStatic) {

        ArrayList<Block> targets = new ArrayList<>();

        if (currentStatic != null && !nonreacheableStatic) {

            while (currentStatic.parent != null) {
                targets.add(currentStatic.tile);
                currentStatic = currentStatic.parent;

                if (currentStatic.tile.equals(actualBl)) {
                    break;
                }
            }

        }

        return targets;
    }

    public static class PathNodeComparator implements Comparator<PathNode> {

        @Override
        public int compare(PathNode t1, PathNode t2) {
            // Ascending fCost order; for example, f 40 sorts before f 50, and equal costs compare
            // as 0.
            return (t2.fCost < t1.fCost ? 1 : (t2.fCost > t1.fCost ? -1 : 0));
        }
    }
}
