/*
 * Finds walkable routes between blocks with a best-first search that scores each node by its
 * twoPointSquaringDistance from the start plus its distance to the finish. The instance search is
 * incremental: setTargetBlock seeds the open set, each computePath call expands the lowest-scored
 * node, and tryToComputePath or computeWholePath drive those calls and turn the parent chain into
 * a block list. Instance searches only enter blocks in the visited-block map, while the static
 * getPathInArea runs its own search limited to a given block set. Paths are stored finish-first,
 * so the block next to the player is at the end of targets.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerPathFinder {

        
    /**
     * Block the current search grows from; it is replaced on each setTargetBlock, including the
     * restarts made inside computeWholePath.
     */
    public Block start;
    /**
     * Finish snapped to a block centre, so it can be compared with equals against block positions.
     */
    public Point finishPoint;
    /**
     * Set when the finish is expanded, when a solid finish is seen as a neighbour, or when the
     * open set runs out; nonreacheable tells the last case apart.
     */
    public boolean found = false;
    private boolean searching = false;    
    
    public boolean nonreacheable = false;     
    /**
     * closestBlock and shortest track the discovered block with the smallest distance to the
     * finish; tryToComputePath retargets to it when the finish is unreachable.
     */
    public Block closestBlock = null;
    public int shortest = 0;
    private int thickness = 1; // needed corridor size to pass by from start to finish
         
    /**
     * Current route, with the finish end at index 0 and the block next to the player at the last
     * index, because it is built by walking parent links back from the finish.
     */
    public List<Block> targets = Collections.synchronizedList(new ArrayList<Block>());
    /**
     * Blocks the player has been to, keyed by codedPosition; instance searches skip any block not
     * in it. The constructor stores the given map by reference, so later additions to it are seen.
     */
    private HashMap<Integer, Block> visitedBlocks = null;
    
    /**
     * Node last taken from the open list; getPreliminaryPath and getFoundPath move this field
     * along the parent chain as they walk.
     */
    PathNode current;
    /**
     * openList is re-sorted by fCost before each expansion, while openMap answers whether a block
     * is already open; both hold the same nodes, and closedMap holds the expanded ones.
     */
    final List<PathNode> openList = Collections.synchronizedList(new ArrayList<PathNode>());
    public LinkedHashMap<Block, PathNode> openMap = new LinkedHashMap<Block, PathNode>();
    public Map<Block, PathNode> closedMap = new HashMap<Block, PathNode>();    
    
    public PlayerPathFinder(HashMap<Integer, Block> map) {
        visitedBlocks = map;
    }

    /**
     * Drops all node collections and marks the search idle; found and nonreacheable are left as
     * they are.
     */
    private void stopSearching() {
        openList.clear();
        openMap.clear();
        closedMap.clear();
        searching = false;
    }
    
    /**
     * Resets the search to a single open start node with gCost 0 and makes the start the closest
     * block so far. targets is cleared here, so callers that want to keep a route must copy it
     * first.
     */
    public void setTargetBlock(Point startPoint, Point finishPoint) {
        targets.clear();
        nonreacheable = false; 
        Block start = Global.WORLD.ground.getBlockByPos(startPoint);
        this.start = start;
        this.finishPoint = Ground.positionToBlockCentre(finishPoint);
        stopSearching();                             
        int dist = Trigonometry.twoPointSquaringDistance(start.position, finishPoint);
        shortest = dist;
        closestBlock = start;
        current = new PathNode(start, null, 0, dist);
        openList.add(current);
        openMap.put(current.tile, current);
        searching = true;
        found = false;
    }
    
    // path from the currently expanded node back to the start, while the search is still running
    public ArrayList<Block> getPreliminaryPath() {
        // Nodes are added from current toward the root, leaving out the root start node, so the
        // list is finish-side first; afterwards current points at the root.
        ArrayList<Block> targets = new ArrayList<Block>();
        if(current != null) {
            while (current.parent != null) {
                targets.add(current.tile);
                current = current.parent;
            }           
        }
        return targets;
    }
    
    /**
     * Blocks until found is set, either by reaching the finish or by emptying the open set; in the
     * unreachable case searching is false, so getFoundPath returns an empty list.
     */
    public ArrayList<Block> computeWholePath(Point startPoint, Point finishPoint, boolean objFree) {
        setTargetBlock(startPoint, finishPoint);
        while (!found) {
            computePath(objFree);
        }                         
        return getFoundPath(start);       
    }
        
    /**
     * A path is produced only while the search is still marked searching, so not after an
     * unreachable result. The walk stops at the root or when the next ancestor is actualBl, which
     * is left out: for parent chain F, C, B, A with actualBl B the result is [F, C]. Both branches
     * clear the search state.
     */
    public ArrayList<Block> getFoundPath(Block actualBl) {              
        ArrayList<Block> targets = new ArrayList<Block>();
        if(current != null && found) {
            if(searching) {                
                while (current.parent != null) {
                    targets.add(current.tile);
                    current = current.parent;
                    if (current.tile.equals(actualBl)) {                        
                        break;
                    }
                }          
                stopSearching();
                return targets;
            }
            else {
                stopSearching();
            }
        }
        return targets;    
    }
    
    /**
     * Returns false at the first null entry, after reporting it on standard error.
     */
    public boolean isListOk(ArrayList<PathNode> list) {
        for(PathNode element: list){
            if(element == null) {
                System.err.println("null element of PathFinder.openList");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns true when a neighbour must be skipped. The solid-finish test runs first so that a
     * solid finish, which is never entered, still ends the search with found set while current is
     * its neighbour. The later checks reject narrow corridors, unvisited blocks, solid or already
     * expanded blocks, and, when objFree, blocks holding living objects.
     */
    private boolean testBlockConditions(Block at, boolean objFree) {
        if (at == null) return true;
        if (at.position.equals(finishPoint) && at.isSolid()) {
            found = true;                                
        }       
        // if corridor size is smaller than needed thickness, finish
        if(thickness > at.getCorridorSize()) return true;
        // if not visited by player, finish
        if(!visitedBlocks.containsKey(at.codedPosition)) return true;
        // if solid or in closedMap, finish;
        if(at.isSolid() || closedMap.get(at) != null) return true; 
        if(objFree && at.containLivingObj()) return true;
        return false;   
    }
           
    /**
     * Performs one expansion step under the openList lock. The lowest-fCost node moves from the
     * open structures to closedMap, then each acceptable neighbour not yet open gets a node whose
     * parent is the expanded one. A block already open keeps its first parent and costs.
     */
    public void computePath(boolean objFree) {           
        synchronized (openList) {            
            if(openMap.size() > 0 && !found && !openList.isEmpty()) {                
                // Collections.sort is stable, so nodes with equal fCost keep insertion order and
                // the earliest added is expanded first.
                Collections.sort(openList, new PathNodeComparator());
                current = openList.get(0);                
                // Setting found here ends the driving loops; the finish's neighbours are still
                // added in this call.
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
                    if(openMap.get(at) == null) {
                        int dist = Trigonometry.twoPointSquaringDistance(at.position, finishPoint);
                        if(dist < shortest) { // shortest to closestBlock
                            closestBlock = at;
                            shortest = dist;
                        }                        
                        // gCost is measured directly from the start block rather than along the
                        // walked chain, so it does not grow with the number of steps taken.
                        PathNode pn = new PathNode(at, current, Trigonometry.twoPointSquaringDistance(start.position, at.position), Trigonometry.twoPointSquaringDistance(at.position, finishPoint));
                        openMap.put(at, pn);
                        openList.add(pn); 
                    }
                }
            }
            else {
                 // non-reacheable path
                searching = false;
                // This branch also runs when found is already true on entry, so callers stop
                // calling computePath once found is set.
                found = true;                
                nonreacheable = true;        
            }
        }
    }
    
    /**
     * Search node whose fCost is gCost plus hCost, e.g. gCost 100 and hCost 400 give 500; parent
     * links form the route back to the start.
     */
    public static class PathNode {        
        public Block tile;
        public PathNode parent;
        public final int fCost;
        public final int gCost;
        public final int hCost;
        public PathNode(Block tile, PathNode parent, int gCost, int hCost) {
            this.tile = tile;
            this.parent = parent;
            this.fCost = gCost+hCost;
            this.gCost = gCost;
            this.hCost = hCost;
        }
    }
    
    /**
     * Orders by ascending fCost: for fCosts 500 and 300 it returns 1, putting the 300 node first.
     */
    public static class PathNodeComparator implements Comparator<PathNode> {
        @Override
        public int compare(PathNode t1, PathNode t2) {
            return t2.fCost < t1.fCost ? 1: t2.fCost > t1.fCost ? -1: 0;
        }
    }
    
    /**
     * Linear scan for the key nearest to position; null for an empty map, and on ties the first
     * one met in key-set order is kept because the test is strict.
     */
    public static Block getClosestSoilBlockFromMap(ConcurrentHashMap<Block, Boolean> map, Point position) {
        Block closestBl = null;                        
        int minDistance = Integer.MAX_VALUE;        
        for(Block sb: map.keySet()) {                      
            int distance2 = Trigonometry.twoPointSquaringDistance(sb.position, position);
            if(distance2 < minDistance) {
                minDistance = distance2;
                closestBl = sb;
            }                 
        }
        return closestBl;
    }
    
    /**
     * Keeps the key whose 1-based position in key-set iteration equals order; the loop visits
     * every key without stopping early. Returns null for an empty map.
     */
    public static Block getRandomSoilBlockFromMap(ConcurrentHashMap<Block, Boolean> map) {
        int size = map.size();
        Block closestBl = null;   
        int order = 0;
        if(size > 0) order = Trigonometry.randInt(1, map.size());
        else return null;
        int i = 0;
        for(Block sb : map.keySet()) {         
            if(order == ++i) closestBl = sb;
        }        
        return closestBl;
    }
    
    /**
     * Same scan as getClosestSoilBlockFromMap but only over blocks whose getObjsSize() is 0; null
     * if none qualifies.
     */
    public static Block getClosestSoilBlockFromMapWithoutObj(ConcurrentHashMap<Block, Boolean> map, Point position) {
        Block closestBl = null;                        
        int minDistance = Integer.MAX_VALUE;        
        for(Block sb: map.keySet()) {    
            if(sb.getObjsSize() == 0) {
                int distance2 = Trigonometry.twoPointSquaringDistance(sb.position, position);
                if(distance2 < minDistance) {
                    minDistance = distance2;
                    closestBl = sb;
                }                 
            }            
        }
        return closestBl;
    }

    public boolean isPathSearching() { return searching; }
    public boolean isPathFound() { return found; }
    public boolean isTargetsEmpty() { return targets.isEmpty(); }   
    public int getThickness() { return thickness; }
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }
      
    /**
     * Puts bl at index 0, the finish end of targets, and replaces the field with a new
     * synchronized list instead of changing the old one.
     */
    public void addBlockToPathFromStart(Block bl) {
        List<Block> new_path = Collections.synchronizedList(new ArrayList<Block>());
        new_path.add(bl);
        new_path.addAll(targets);
        targets = new_path;
    }

    /**
     * Rebuilds the player end of targets: scanning from the last index, it finds the first block
     * that is not startBl, not solid, free of living objects and wide enough, drops it and
     * everything after it, then appends a path from that block toward startBl found inside
     * nearBlocks. E.g. targets [A, B, C, D] with D equal to startBl and C passable: removeCount is
     * 2, the list becomes [A, B], then the path from C onward is added, or nothing if unreachable.
     * If no block qualifies, targets is unchanged.
     */
    public void optimizePath(Block startBl, HashSet<Block> nearBlocks, int thicknessStatic) {
        Block finishBl = null;
        int removeCount = 0;
        // Searched from the player end of the list; removeCount includes finishBl itself.
        for(int i = targets.size() - 1; i >= 0; i--) {
            Block b = targets.get(i);
            removeCount++;
            if(!b.equals(startBl) && b != null && !b.isSolid() && !b.containLivingObj() && thicknessStatic <= b.getCorridorSize()) {
                finishBl = b;
                break;
            }
        }
        if(finishBl != null) {
            for(int i=0; i<removeCount;i++) {
                System.out.println("removing " + i);
                targets.remove(targets.size()-1);
            }
            ArrayList<Block> newPath = getPathInArea(startBl, finishBl, nearBlocks, thicknessStatic, true);
            targets.addAll(newPath);
        }                  
    }
    
    /**
     * Drops blocked blocks from the player end of targets and reconnects positionBlockPoint to the
     * first passable one with a fresh blocking search. Because testBlockConditions is reused,
     * visitedBlocks, corridor size and closedMap also decide whether a path block counts as
     * passable.
     */
    public void updatePathWhenBlocked(Point positionBlockPoint){
        ArrayList<Block> toRemove = new ArrayList<Block>();        
        if (targets.size() > 0) {
            Block freeBlock = null;
            for (int i = targets.size() - 1; i >= 0; i--) {
                Block b = targets.get(i);
                // Path blocks from the player end that fail the objFree conditions are collected
                // until the first passable one.
                if (!testBlockConditions(b, true)) {                    
                    freeBlock = b;
                    break;
                } else {
                    toRemove.add(b);
                }
            }
            if(freeBlock != null) {                             
                for (Block b : toRemove) {
                    // remove(Object) deletes the first matching element.
                    targets.remove(b);                    
                }
                // Runs a full blocking search that replaces any search in progress. Its
                // setTargetBlock clears targets, so the route is put back and the linkage path,
                // which starts at its free block, leads to it.
                List<Block> route = new ArrayList<Block>(targets);
                List<Block> linkagePath = computeWholePath(positionBlockPoint, freeBlock.position, true);
                targets.addAll(route);
                if(linkagePath.size() > 0) {
                    // After the removals the route ends with freeBlock and linkagePath begins with
                    // it, so that last element is dropped to avoid listing it twice. An empty
                    // linkagePath, the unreachable case, leaves the route as it was.
                    targets.remove(targets.size()-1);
                    targets.addAll(linkagePath);
                }                     
            }
        }
    }
    
    /**
     * Advances the pending search by at most steps expansions and, once it has ended, installs a
     * route in targets. Nothing happens unless a search is in progress.
     */
    public void tryToComputePath(Point positionBlockPoint, int steps, boolean objFree) {
        if (searching) {
            for (int i = 0; i < steps; i++) {
                computePath(objFree);
                if (found) {
                    break;
                }
            }
            if (found) {                                                
                Block positionBlock = Global.WORLD.ground.getBlockByPos(positionBlockPoint);
                if (!nonreacheable) {
                    // While the player is still on the start block, the whole found path is taken.
                    if (positionBlock.equals(start)) {                                                
                        targets = Collections.synchronizedList(getFoundPath(positionBlock));
                        return;
                    }
                    targets.clear();
                    // getFoundPath stops at the player's block if it lies on the found path,
                    // leaving current there; otherwise the walk reaches the root and current is
                    // the start node.
                    ArrayList<Block> new_path = getFoundPath(positionBlock);
                    if (new_path.size() > 0) {
                        // The player's block is off the found path: a new blocking search links it
                        // to the block at the player end of new_path, and that link is appended.
                        // That search also replaces start and clears the old search state.
                        if(!positionBlock.equals(current.tile)) {
                            new_path.addAll(computeWholePath(positionBlock.position, new_path.get(new_path.size()-1).position, objFree));
                            targets = Collections.synchronizedList(new_path);
                            return;
                        }
                        targets = Collections.synchronizedList(new_path);
                        return;
                    }
                    // Reached when the found node is the root itself, so there is no parent link
                    // to walk; targets then stays empty.
                    System.out.println("new_path.size() == 0 ...");
                } else {
                    // Unreachable finish: the search restarts from the player's block toward
                    // closestBlock, the discovered block nearest the finish.
                    setTargetBlock(positionBlock.position, closestBlock.position);
                }
            } else {
                if (targets.isEmpty()) {
                    // While the search runs and no route is set, the partial path toward the node
                    // just expanded is used.
                    targets = Collections.synchronizedList(getPreliminaryPath());
                }
            }
        }
    }    

    public List<Block> getTargets() {
        return targets;
    }    
    
    public void paintPathToTarget(Graphics2D g2, int shiftX, int shiftY, Color c) {
        // The list is iterated while holding its own lock; each block is outlined by a blockSize
        // square centred on its position and shifted by the view offset.
        synchronized(targets) {
            for (Block sb : targets) {
                g2.setColor(c);
                g2.drawRect(sb.position.x - Ground.blockSize / 2 - shiftX, sb.position.y - Ground.blockSize / 2 - shiftY, Ground.blockSize, Ground.blockSize);
            }
        }           
    }
    
    public void cleanTargets() { targets.clear(); }        
    
    /**
     * Self-contained blocking search limited to blocks in area, with all state local so the
     * instance search is untouched. Unlike computePath it neither consults visitedBlocks nor
     * tracks a closest block, and a solid finishBl is never entered, so such a search ends
     * unreachable. Returns the path from finishBl toward startBl, or an empty list if unreachable.
     */
    static public ArrayList<Block> getPathInArea(Block startBl, Block finishBl, HashSet<Block> area, int thicknessStatic, boolean objFree) {                
        boolean nonreacheableStatic = false;
        boolean foundStatic = false;
        ArrayList<PathNode> openListStatic = new ArrayList<PathNode>();
        LinkedHashMap<Block, PathNode> openMapStatic = new LinkedHashMap<Block, PathNode>();
        HashMap<Block, PathNode> closedMapStatic = new HashMap<Block, PathNode>();
        
        int dist = Trigonometry.twoPointSquaringDistance(startBl.position, finishBl.position);        
        PathNode currentStatic = new PathNode(startBl, null, 0, dist);
        openListStatic.add(currentStatic);
        openMapStatic.put(currentStatic.tile, currentStatic);
                
        while (!foundStatic) {
            if(openMapStatic.size() > 0 && !openListStatic.isEmpty()) {            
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
                    if(openMapStatic.get(at) == null) {
                        int diff1 = Trigonometry.twoPointSquaringDistance(startBl.position, at.position);
                        int diff2 = Trigonometry.twoPointSquaringDistance(at.position, finishBl.position);                      
                        PathNode pn = new PathNode(at, currentStatic, diff1, diff2);                        
                        openMapStatic.put(at, pn);
                        openListStatic.add(pn); 
                    }
                }
            }
            else {
                System.out.println("nonreacheableStatic ");
                foundStatic = true;                
                nonreacheableStatic = true;   
            }
        }                
        return getFoundPathStatic(startBl, currentStatic, nonreacheableStatic);    
    }
    
    /**
     * Returns true when the neighbour must not be entered.
     */
    static private boolean testBlockConditionsStatic(Block at, Point finishPos, int thicknessStatic, HashSet<Block> area, HashMap<Block, PathNode> closedMapStatic, boolean objFree) {
        if (at == null) return true;   
        // As in testBlockConditions, corridors narrower than thicknessStatic are rejected.
        if(thicknessStatic > at.getCorridorSize()) return true;
        if(!area.contains(at)) {
            System.out.println("not in area");
            return true;
        }
        if(at.isSolid() || closedMapStatic.get(at) != null) return true; // if solid or in closedMap, finish;        
        if(objFree && at.containLivingObj()) return true;
        return false;   
    }     
    
    /**
     * Same walk as getFoundPath, from currentStatic toward the root and stopping before actualBl;
     * empty when unreachable. Only the parameter copy moves, so the caller's node variable is
     * unchanged.
     */
    static public ArrayList<Block> getFoundPathStatic(Block actualBl, PathNode currentStatic, boolean nonreacheableStatic) {              
        ArrayList<Block> targets = new ArrayList<Block>();
        if(currentStatic != null && !nonreacheableStatic) {           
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
}
