/*
 * Runs weapon, skill and combat rules against real player and enemy bodies, driven by the same
 * script strings a map uses. The class-wide setup makes a world and loads the block and object
 * registries once; room() then swaps in a fresh world for tests that run ticks and count
 * explosions. Bodies come from player(), which applies a semicolon-separated script to a new
 * jacket at (100,100). Global.DIFFICULTY is shared state, so it is reset after each test.
 */
package hom;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hom.objs.crates.Barrel;
import hom.objs.crates.BarrelBurning;
import hom.objs.crates.BarrelMovableBlack;
import hom.objs.furniture.LabCabinet60;
import hom.objs.humans.EnemyAlien;
import hom.objs.humans.EnemyGuardPistol;
import hom.objs.humans.EnemyGuardUzi;
import hom.objs.humans.HumanPlayerJacket;
import hom.objs.humans.NeutralScientistMale;
import hom.objs.misc.Explosion;
import hom.objs.projectile.Flame;
import hom.objs.projectile.Freeze;
import hom.objs.projectile.Mine;
import hom.objs.projectile.Projectile;
import hom.objs.projectile.ProjectilePlasma;
import hom.objs.projectile.ProjectileRocket;
import hom.objs.projectile.RadioactiveBlast;
import hom.objs.projectile.SporeDust;
import hom.skills.SkillBurn;

import java.awt.Point;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The weapon rules of a player's body: what the pick-up scripts add, which gun switching picks,
 * what happens to a used-up throwable, and the params line a saved map or a map change replays;
 * the skills such scripts give the body; then what shots, blasts and fire do to the objects of a
 * small room run tick by tick.
 */
class WeaponsTest {

    /**
     * A world must exist before bodies are made, and Blocks.init and Objs.init must run before any
     * block or object is created by name.
     */
    @BeforeAll
    static void world() {
        Global.WORLD = new World();
        Blocks.init();
        Objs.init();
    }

    @AfterEach
    void difficulty() {
        // This puts the difficulty back to 1, so the doubled value set by the params test does not
        // scale ammo in later tests.
        Global.DIFFICULTY = 1;
    }

    /**
     * The body is not added to the world, and the script commands run in the order given.
     */
    static HumanPlayerJacket player(String script) {
        HumanPlayerJacket h = new HumanPlayerJacket(new Point(100, 100));
        h.applyScript(script);
        return h;
    }

    @Test
    void switchingSkipsGunsWithoutAmmoStopsAtTheEndsAndTabAndGroupKeysWrap() {
        Weapons w = player("weapon pistol;weapon uzi;ammo bullet 10").getWeapons();
        // Each entry reads name@flag: the pistol has no slugs and shows false, the uzi has 10
        // bullets and shows true, and the punch shows true.
        assertEquals("guns punchPlayer@true pistol@false uzi@true", w.getWeaponsContent());
        assertEquals("uzi", w.getCurrentWeaponName(), "a picked-up gun is taken in hand");

        // change(false) steps toward the start of the list.
        w.change(false);
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "the pistol without ammo is skipped");
        w.change(false);
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "the wheel stops at the first gun");
        // Unlike change, changeNextLoop goes past the last gun back to the first one.
        w.changeNextLoop();
        assertEquals("uzi", w.getCurrentWeaponName());
        w.changeNextLoop();
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "TAB wraps to the first gun");
        w.setNextWeaponFromGroup((byte) 2);
        assertEquals("uzi", w.getCurrentWeaponName(), "2 picks the one-handed gun");
        // No gun in this list belongs to group 4.
        w.setNextWeaponFromGroup((byte) 4);
        assertEquals("uzi", w.getCurrentWeaponName(), "an empty group changes nothing");
    }

    @Test
    void aThrowableWithoutAmmoIsDroppedAndTheFirstUsableGunTakesItsPlace() {
        Weapons w = player("weapon handgrenade").getWeapons();
        assertEquals("handgrenade", w.getCurrentWeaponName());
        // A single run of the weapons drops the grenade that has no ammo.
        w.run();
        assertEquals("guns punchPlayer@true", w.getWeaponsContent());
        assertEquals("punchPlayer", w.getCurrentWeaponName());
    }

    @Test
    void theParamsLineReplaysGunsAmmoAndTheCurrentGunWithoutScalingTheAmmoAgain() {
        // At difficulty 2 each pick-up is doubled: 12 slugs become 24 and 5 shells become 10.
        Global.DIFFICULTY = 2;
        HumanPlayerJacket h = player("weapon pistol;ammo slug 12;weapon shotgun;ammo shell 5;currentWeapon pistol");
        assertEquals(24, h.getWeapons().getPrimaryAmmoCount(), "pick-ups scale with the difficulty");

        HumanPlayerJacket copy = player("");
        // The params line carries stored counts, so replaying it keeps 24 instead of doubling it
        // again to 48.
        copy.setParameters(h.getParametersLine());
        Weapons w = copy.getWeapons();
        assertEquals(h.getWeapons().getWeaponsContent(), w.getWeaponsContent());
        assertEquals("pistol", w.getCurrentWeaponName());
        assertEquals(24, w.getPrimaryAmmoCount());
        w.setCurrentWeapon("shotgun");
        // Shotgun shells survive the replay too, at 5 times 2.
        assertEquals(10, w.getPrimaryAmmoCount());
    }

    @Test
    void regenerationCountsPerBodyAndATransferWithCameraJumpMovesABodyNoPlayerControls() {
        HumanPlayerJacket a = player("skill regeneration 100 100 10");
        HumanPlayerJacket b = player("skill regeneration 100 100 10");
        // Both bodies start from the same energy, so each result can be compared directly.
        a.energy = b.energy = 20;
        for (int i = 0; i < 10; i++) {
            a.skills.get("regeneration").run();
            b.skills.get("regeneration").run();
        }
        // Ten runs give each body exactly one point, from 20 to 21; runs on one body's skill do
        // not advance the other's.
        assertEquals(21, a.energy);
        assertEquals(21, b.energy);

        // The target is added to the world so it gets an id that the transfer script can name.
        HumanPlayerJacket target = (HumanPlayerJacket) Global.WORLD.addObject(player(""));
        target.position.x = 300;
        a.applyScript("skill transfer 1 1 " + target.id + " true");
        assertDoesNotThrow(() -> a.skills.get("transfer").run());
        // The transferred body takes the target's x of 300 even though no player controls it.
        assertEquals(300, a.newPosition.x);
    }

    /** A fresh world: an open room from 0 to 400 by 0 to 200 with a solid column at x 300. */
    static void room() {
        Global.WORLD = new World();
        Global.PAUSE = false;
        // This makes blocks every 20 px: 21 columns by 11 rows, with the column at x 300 solid.
        for (int x = 0; x <= 400; x += 20) {
            for (int y = 0; y <= 200; y += 20) {
                Global.WORLD.ground.addNewBlock(new Point(x, y), x == 300 ? "Solid" : "Background");
            }
        }
    }

    /**
     * The generic return type lets callers keep the concrete type, as with the Mine below.
     */
    static <T extends Obj> T add(T o) {
        Global.WORLD.addObject(o);
        return o;
    }

    static int explosions() {
        int n = 0;
        // Ids are scanned from 0 up to the next free id; an id with no object gives null, and
        // instanceof is false on null.
        for (int id = 0; id < Global.WORLD.objIndex.get(); id++) {
            if (Global.WORLD.getObjByID(id) instanceof Explosion) n++;
        }
        return n;
    }

    @Test
    void aDroppedElectrogunIsPickedUpAsAnElectrogun() {
        // The class name of the gun in hand is used as the object name, and the script of the
        // dropped item is applied to a fresh body.
        String item = player("weapon electrogun").getWeapons().getCurrentWeaponClass();
        Obj o = Objs.getObj(item, new Point(100, 100));
        assertEquals("guns punchPlayer@true electrogun@false", player(o.script).getWeapons().getWeaponsContent());
    }

    @Test
    void aShotOrABarrelExplodesOnceAndCloudsEndAtAWall() {
        for (String shot : List.of("rocket", "plasma")) {
            room();
            // Two barrels share the shot's point, yet the hit must make only one explosion in
            // total.
            add(new Barrel(new Point(100, 100)));
            add(new Barrel(new Point(100, 100)));
            Projectile p = shot.equals("rocket") ? new ProjectileRocket(new Point(100, 100)) : new ProjectilePlasma(new Point(100, 100));
            p.setProjectile(50, 10, 0, -5, -1, 0);
            add(p);
            Global.WORLD.run();
            assertEquals(1, explosions(), shot + " hitting two barrels");
        }

        room();
        // Calling die directly on a burning barrel counts once.
        add(new BarrelBurning(new Point(100, 100))).die();
        assertEquals(1, explosions(), "burning barrel");
        room();
        // Setting acceleration before the tick is how the test makes the black barrel count as
        // thrown.
        add(new BarrelMovableBlack(new Point(100, 100))).acceleration = 1;
        Global.WORLD.run();
        assertEquals(1, explosions(), "thrown black barrel");
        room();
        Mine mine = add(new Mine(new Point(100, 100)));
        mine.energy = 10;
        // The 30-tick bound stops the loop even if the mine never dies.
        for (int i = 0; i < 30 && !mine.dead; i++) Global.WORLD.run();
        assertEquals(1, explosions(), "mine");

        // Each cloud starts at x 285, 15 px left of the solid column at 300, so one run of its own
        // carries it into the wall.
        for (Projectile cloud : List.of(new Flame(new Point(285, 100)), new Freeze(new Point(285, 100)),
                new SporeDust(new Point(285, 100)), new RadioactiveBlast(new Point(285, 100)))) {
            room();
            cloud.setProjectile(30, 10, 0, -5, -1, 0);
            add(cloud).run();
            assertEquals(0, cloud.energy, cloud.getClass().getSimpleName() + " at the wall");
        }
    }

    @Test
    void guardsSpareEachOtherAliensFightThemAndDeathAndBurnHappenOnce() {
        room();
        EnemyGuardPistol guard = add(new EnemyGuardPistol(new Point(100, 100)));
        // Two guard kinds do not count each other as enemies, while an alien counts a guard as
        // one.
        assertFalse(guard.isObjEnemy(add(new EnemyGuardUzi(new Point(150, 100)))));
        assertTrue(add(new EnemyAlien(new Point(200, 100))).isObjEnemy(guard));

        NeutralScientistMale n = new NeutralScientistMale(new Point(100, 100));
        n.script = "&die@^this>ammo bullet 5";
        add(n).applyScript("weapon uzi");
        // The die script adds 5 bullets; a count of 10 would mean it ran twice.
        n.die();
        assertEquals(5, n.getWeapons().getPrimaryAmmoCount(), "the die script runs once");

        LabCabinet60 cabinet = add(new LabCabinet60(new Point(100, 100)));
        cabinet.applyScript("skill burn 30 30 -1");
        assertEquals(30, ((SkillBurn) cabinet.skills.get("burn")).duration);
        cabinet.applyScript("skill burn 20 20 -1");
        // A second burn adds its duration to the first, 30 plus 20, instead of replacing it.
        assertEquals(50, ((SkillBurn) cabinet.skills.get("burn")).duration);
    }
}
