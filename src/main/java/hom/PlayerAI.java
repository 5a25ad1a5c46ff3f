/*
 * Each processAI call counts ticks, and only every sixth call does the real work in processScreen.
 * That work adds newly seen blocks to visitedBlocks, the same map the path finder was built with.
 * It then picks a target and gives the path finder a goal when it has none. It continues the path
 * search until found, steps toward the last waypoint and aims at the nearest enemy. The chosen
 * target is kept across calls until it dies, even when it leaves the view.
 */
package hom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Drives a player object toward the nearest visible medicine item, or else enemy, pathing over
 * the blocks it has seen, and fires at the closest enemy in view.
 */
public class PlayerAI {

    private final Obj player;
    private Obj target = null;//world obj target
    private final HashMap<Integer, Block> visitedBlocks = new HashMap<Integer, Block>();//blocks seen by player
    PlayerPathFinder pathFinder;
    /**
     * processScreen runs when timer exceeds this, so at 5 it runs on every sixth call.
     */
    int timeToCheckScreen = 5;
    int timer = 0;

    public PlayerAI(Obj player) {
        this.player = player;
        pathFinder = new PlayerPathFinder(visitedBlocks);
    }

    public void processAI(HashSet<Block> visBlocks) {
        timer++;
        if (timer > timeToCheckScreen) {
            timer = 0;
            processScreen(visBlocks);
        }
    }

    private void processScreen(HashSet<Block> visBlocks) {
        HashSet<Obj> objsSet = new HashSet<Obj>();
        for (Block b : visBlocks) {
            if (b != null) {
                //remember newly seen blocks
                if (!visitedBlocks.containsKey(b.codedPosition)) {
                    visitedBlocks.put(b.codedPosition, b);
                }
                if (b.getObjsSize() > 0) {
                    for (Obj o : b.getObjs()) {
                        o.viewed = true;
                        objsSet.add(o);
                    }
                }
            }
        }

        ArrayList<Obj> enemies = new ArrayList<Obj>();
        ArrayList<Obj> items = new ArrayList<Obj>();
        // Items are objects that are not dead, not living and in the "medicine" group; enemies
        // are the living bodies of the other players.
        for (Obj o : objsSet) {
            if (!o.dead) {
                if (!o.living) {
                    if (isItItem(o.getName())) {
                        items.add(o);
                    }
                } else if (o.playerID > -1 && o.playerID != player.playerID) {
                    enemies.add(o);
                }
            }
        }
        // A dead target is dropped so a new one is picked from this screen.
        if (target != null && target.dead) {
            target = null;//reassess best target
        }
        if (target == null) {
            // With no medicine in view the closest enemy is walked to.
            Obj e = getClosestObj(items.isEmpty() ? enemies : items);
            if (e != null) {
                target = e;
            }
        }
        // A goal is set only when the path finder holds no waypoints, so a current path is
        // followed to its end first.
        if (pathFinder.targets.isEmpty() && target != null) {
            pathFinder.setTargetBlock(player.position, target.position);
        }
        // The search is retried on each processed screen until the path finder reports found.
        if (!pathFinder.found) {
            pathFinder.tryToComputePath(player.position, 100, false);
        }
        goToTarget();
        destroyTarget(getClosestObj(enemies));
    }

    private boolean isItItem(String name) {
        if (Objs.isItInGroup("medicine", name)) {
            return true;
        }
        return false;
    }

    private void resetMovements() {
        player.stopUp();
        player.stopDown();
        player.stopRight();
        player.stopLeft();
    }

    /**
     * Movements are cleared first so only directions toward the current waypoint stay on. The last
     * list element is the next waypoint. The body moves on an axis while it is more than half its
     * size off. With width 32, it goes left when difX exceeds 16, and the waypoint is popped once
     * both axes are within that box.
     */
    private void goToTarget() {
        resetMovements();
        if (!pathFinder.targets.isEmpty()) {//not set target - skip
            List<Block> blocksInPath = pathFinder.getTargets();
            Block b = blocksInPath.get(blocksInPath.size() - 1);
            int difX = player.position.x - b.position.x;
            int difY = player.position.y - b.position.y;
            if (difX > player.width / 2) {
                player.goLeft();
            }
            if (difX < -player.width / 2) {
                player.goRight();
            }
            if (difY > player.height / 2) {
                player.goUp();
            }
            if (difY < -player.height / 2) {
                player.goDown();
            }
            if (difX <= player.width / 2 && difX >= -player.width / 2 && difY <= player.height / 2 && difY >= -player.height / 2) {
                blocksInPath.remove(blocksInPath.size() - 1);
            }
        }
    }

    /**
     * Aims the seat's mouse at the closest enemy in view and holds the primary fire while one is
     * seen.
     */
    private void destroyTarget(Obj enemy) {
        Player p = Global.WORLD.getPlayerByID(player.playerID);
        if (enemy == null || p == null) {
            player.stopPrimaryFire();
            return;
        }
        // The mouse is given in screen coordinates: enemy x 900 with shiftX 600 gives mouse x 300.
        p.controls.mousePosition = new Point(enemy.position.x - p.shiftX, enemy.position.y - p.shiftY);
        player.firePrimary();
    }

    /**
     * Compares squared distances; on a tie the first object found is kept, and an empty list gives
     * null.
     */
    private Obj getClosestObj(ArrayList<Obj> objs) {
        Obj closest = null;
        int dist = Integer.MAX_VALUE;
        if (objs.size() > 0) {
            for (Obj o : objs) {
                int d = Trigonometry.twoPointSquaringDistance(player.position, o.position);
                if (d < dist) {
                    dist = d;
                    closest = o;
                }
            }
        }
        return closest;
    }

    /**
     * Draws a blue line to the target and the path in red, in screen coordinates, by subtracting
     * the shift.
     */
    public void paint(Graphics2D g2, int shiftX, int shiftY) {
        if (target != null) {
            System.out.println("paint target player AI");
            g2.setColor(Color.BLUE);
            g2.drawLine(player.position.x - shiftX, player.position.y - shiftY, target.position.x - shiftX, target.position.y - shiftY);
            pathFinder.paintPathToTarget(g2, shiftX, shiftY, Color.red);
        }
    }
}
