/*
 * Checks ground reachability, block lookups, both path finders and light through blocks on tiny
 * hand-built maps. Before each test, Blocks.init runs and a new world is made, and the ground
 * field points at that world's ground. fill lays blocks on the 20 px grid, and at reads them back
 * by position. The path test gives both finders the same known-block map and route, then compares
 * how each changes it.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.objs.lights.Light;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Rules of the ground, its blocks and the path finders, on small maps built here without
 * starting the game.
 */
class WorldRulesTest {

    private Ground ground;

    /**
     * Blocks.init runs before the world is built, and a new world per test keeps one test's map
     * out of the next.
     */
    @BeforeEach
    void world() {
        Blocks.init();
        Global.WORLD = new World();
        ground = Global.WORLD.ground;
    }

    /**
     * Both bounds are inclusive with a 20 px step; the tests fill over already filled cells to
     * change their type.
     */
    private void fill(String type, int x0, int x1, int y0, int y1) {
        for (int x = x0; x <= x1; x += 20) {
            for (int y = y0; y <= y1; y += 20) {
                ground.addNewBlock(new Point(x, y), type);
            }
        }
    }

    private Block at(int x, int y) {
        return ground.getBlockByPos(new Point(x, y));
    }

    @Test
    void circlesReachOpenFloorOnlyAndListEachBlockOnce() {
        fill("Background", -60, 60, -60, 60);
        // A solid column at x 20 crosses the 7 by 7 open grid from -60 to 60.
        fill("Solid", 20, 20, -60, 60);
        List<Block> reach = ground.getAccessibleBlocksInCircleAroundCenterBlock(at(0, 0), 70);
        assertTrue(reach.contains(at(-40, 0)), "open floor two blocks away");
        // The block at (40,0) is within 70 px but lies behind the wall, so it is left out.
        assertFalse(reach.contains(at(40, 0)), "floor behind the wall");

        // Radius 30 around (0,0) takes the 3x3 cells from -20 to 20, whose corners lie at 28.3 px
        // while the next ring is at 40; the count includes the solid cells at x 20.
        assertEquals(9, ground.getDirectlyBlocksInCircle(new Point(0, 0), 30).size());
    }

    @Test
    void pathFindersKeepTheirRoutesWhenTheyAddOptimizeOrRepair() {
        fill("Background", 0, 100, 0, 0);
        // The route runs from x 100 down to x 20, one block short of the start at (0,0).
        List<Block> route = Arrays.asList(at(100, 0), at(80, 0), at(60, 0), at(40, 0), at(20, 0));
        HashSet<Block> area = new HashSet<>(ground.blocksPositionMap.values());
        HashMap<Integer, Block> seen = new HashMap<>(ground.blocksPositionMap);
        // The finders know every block except (20,0), the one next to the start.
        seen.remove(at(20, 0).codedPosition);

        PlayerPathFinder player = new PlayerPathFinder(seen);
        PathFinder enemy = new PathFinder(seen);
        player.targets.addAll(route);
        enemy.targets.addAll(route);
        player.optimizePath(at(0, 0), area, 1);
        enemy.optimizePath(at(0, 0), area, 1);
        assertEquals(route, player.targets);
        // A route that is already straight comes back unchanged from optimizing.
        assertEquals(route, enemy.targets);

        // The block next to the player is not passable and the player cannot get round it.
        player.updatePathWhenBlocked(new Point(0, 0));
        enemy.updatePathWhenBlocked(new Point(0, 0));
        // The last entry, (20,0), is dropped and four remain.
        assertEquals(route.subList(0, 4), player.targets);
        assertEquals(route.subList(0, 4), enemy.targets);

        player.addBlockToPathFromStart(at(0, 0));
        enemy.addBlockToPathFromStart(at(0, 0));
        assertEquals(at(0, 0), player.targets.get(0));
        assertEquals(at(0, 0), enemy.targets.get(0));
        // The start block goes in at index 0, so four plus one makes five.
        assertEquals(5, player.targets.size());
    }

    @Test
    void playerSearchCrossesATwoBlockCorridor() {
        fill("Solid", -20, 120, -20, 40);
        // The open corridor is 6 blocks long and 2 rows tall, from x 0 to 100, walled in by solid
        // blocks.
        fill("Background", 0, 100, 0, 20);
        PlayerPathFinder pf = new PlayerPathFinder(new HashMap<>(ground.blocksPositionMap));
        ArrayList<Block> path = pf.computeWholePath(new Point(0, 0), new Point(100, 0), false);
        assertFalse(pf.nonreacheable);
        // The first entry of the returned path is the goal block.
        assertEquals(at(100, 0), path.get(0));
    }

    @Test
    void destroyedBlockLetsLightThroughAndMissingTexturesPaintNothing() {
        fill("Background", -40, 60, 0, 0);
        // The destructible block at x 20 replaces the floor there, between the light and the block
        // at x 40.
        ground.addNewBlock(new Point(20, 0), "SolidDestructable");
        Light light = new Light(new Point(-40, 0));
        light.lightRadiusStatic = 200;
        light.lightSwitch();
        // The block at x 40 gets no light while the block at x 20 stands.
        assertEquals(0, at(40, 0).getLight());
        at(20, 0).destroy();
        // Destroying the block is enough for light to reach x 40, without switching the light
        // again.
        assertTrue(at(40, 0).getLight() > 0, "the floor behind the destroyed block is lit");

        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        // A texture whose image is not loaded is painted in edit mode without throwing.
        assertDoesNotThrow(() -> new Texture(0, 0, 1, 0, 0).paintTextureEditMode(image.createGraphics(), 0, 0));
    }
}
