package hom;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hom.objs.humans.HumanPlayerJacket;

import java.awt.Point;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The weapon rules of a player's body: what the pick-up scripts add, which gun switching picks,
 * what happens to a used-up throwable, and the params line a saved map or a map change replays.
 * Also the skills such scripts give the body.
 */
class WeaponsTest {

    @BeforeAll
    static void world() {
        Global.WORLD = new World();
    }

    @AfterEach
    void difficulty() {
        Global.DIFFICULTY = 1;
    }

    static HumanPlayerJacket player(String script) {
        HumanPlayerJacket h = new HumanPlayerJacket(new Point(100, 100));
        h.applyScript(script);
        return h;
    }

    @Test
    void switchingSkipsGunsWithoutAmmoStopsAtTheEndsAndTabAndGroupKeysWrap() {
        Weapons w = player("weapon pistol;weapon uzi;ammo bullet 10").getWeapons();
        assertEquals("guns punchPlayer@true pistol@false uzi@true", w.getWeaponsContent());
        assertEquals("uzi", w.getCurrentWeaponName(), "a picked-up gun is taken in hand");

        w.change(false);
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "the pistol without ammo is skipped");
        w.change(false);
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "the wheel stops at the first gun");
        w.changeNextLoop();
        assertEquals("uzi", w.getCurrentWeaponName());
        w.changeNextLoop();
        assertEquals("punchPlayer", w.getCurrentWeaponName(), "TAB wraps to the first gun");
        w.setNextWeaponFromGroup((byte) 2);
        assertEquals("uzi", w.getCurrentWeaponName(), "2 picks the one-handed gun");
        w.setNextWeaponFromGroup((byte) 4);
        assertEquals("uzi", w.getCurrentWeaponName(), "an empty group changes nothing");
    }

    @Test
    void aThrowableWithoutAmmoIsDroppedAndTheFirstUsableGunTakesItsPlace() {
        Weapons w = player("weapon handgrenade").getWeapons();
        assertEquals("handgrenade", w.getCurrentWeaponName());
        w.run();
        assertEquals("guns punchPlayer@true", w.getWeaponsContent());
        assertEquals("punchPlayer", w.getCurrentWeaponName());
    }

    @Test
    void theParamsLineReplaysGunsAmmoAndTheCurrentGunWithoutScalingTheAmmoAgain() {
        Global.DIFFICULTY = 2;
        HumanPlayerJacket h = player("weapon pistol;ammo slug 12;weapon shotgun;ammo shell 5;currentWeapon pistol");
        assertEquals(24, h.getWeapons().getPrimaryAmmoCount(), "pick-ups scale with the difficulty");

        HumanPlayerJacket copy = player("");
        copy.setParameters(h.getParametersLine());
        Weapons w = copy.getWeapons();
        assertEquals(h.getWeapons().getWeaponsContent(), w.getWeaponsContent());
        assertEquals("pistol", w.getCurrentWeaponName());
        assertEquals(24, w.getPrimaryAmmoCount());
        w.setCurrentWeapon("shotgun");
        assertEquals(10, w.getPrimaryAmmoCount());
    }

    @Test
    void regenerationCountsPerBodyAndATransferWithCameraJumpMovesABodyNoPlayerControls() {
        HumanPlayerJacket a = player("skill regeneration 100 100 10");
        HumanPlayerJacket b = player("skill regeneration 100 100 10");
        a.energy = b.energy = 20;
        for (int i = 0; i < 10; i++) {
            a.skills.get("regeneration").run();
            b.skills.get("regeneration").run();
        }
        assertEquals(21, a.energy);
        assertEquals(21, b.energy);

        HumanPlayerJacket target = (HumanPlayerJacket) Global.WORLD.addObject(player(""));
        target.position.x = 300;
        a.applyScript("skill transfer 1 1 " + target.id + " true");
        assertDoesNotThrow(() -> a.skills.get("transfer").run());
        assertEquals(300, a.newPosition.x);
    }
}
