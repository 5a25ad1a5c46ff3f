/*
 * Keeps a static registry that maps object names to fully qualified class paths, to optional
 * inventory picture and text-hint indices, and to named groups, and builds game objects from a
 * name through reflection. init must run before any lookup: it fills the four maps through
 * insertObject, then tries to load every registered class and reports any that fail to load. After
 * that, getObj resolves a name to its class, finds the public constructor taking a Point, and
 * invokes it, while the group and index lookups read the same maps. A lookup that misses prints a
 * message and returns a sentinel, an empty string or null rather than throwing.
 */
package hom;

import java.awt.Point;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Objs {

    /**
     * Name to class path. The LinkedHashMap keeps registration order, so the integrity check at
     * the end of init walks and reports names in the order they were inserted.
     */
    public static LinkedHashMap<String, String> objClasses = new LinkedHashMap<>();
    /**
     * Group name to member names, in registration order. Names registered with an empty group
     * never appear here. Both isItInGroup and getRandomNameFromGroup read only this map.
     */
    public static LinkedHashMap<String, ArrayList<String>> objGroups = new LinkedHashMap<>();
    /**
     * Holds only names whose picture value differed from -1000 at registration, such as
     * BarrelMovable with 850 or ItemMedkit with -1001. Names absent here fall back to -1000 in
     * getInventoryTextureIndex.
     */
    public static HashMap<String, Short> objInventoryPics = new HashMap<>();
    /**
     * Holds only hint values other than -100. Among the calls in init, that means the pickup items
     * and ItemFlashlight, for example ItemMedkit with -101.
     */
    public static HashMap<String, Short> objInvTextHints = new HashMap<>();

    /**
     * Registers one name across all maps. A repeated name replaces its class path and any index
     * entries, but keeps its first position in objClasses iteration order, and it is appended
     * again to its group list. Running init twice would therefore list every grouped name twice.
     */
    private static void insertObject(String name, String _class, String group, int inventoryPic, int invTextHint) {
        objClasses.put(name, _class);

        // -1000 means no inventory picture
        if (inventoryPic != -1000) {
            // The int to short cast keeps any value from -32768 to 32767 unchanged, and every
            // value passed in init lies in that range.
            objInventoryPics.put(name, (short) inventoryPic);
        }

        // -100 means no inventory text hint
        if (invTextHint != -100) {
            objInvTextHints.put(name, (short) invTextHint);
        }

        // An empty group string skips grouping entirely, which is how the projectiles and
        // TeleportTarget stay out of every group.
        if (!group.isEmpty()) {
            if (objGroups.containsKey(group)) {
                objGroups.get(group).add(name);
            } else {
                ArrayList<String> names = new ArrayList<>();
                names.add(name);
                objGroups.put(group, names);
            }
        }
    }

    /**
     * Returns the stored index, or -1000 with a console message. Because -1000 is also the value
     * insertObject refuses to store, callers test a single sentinel whether the name was
     * registered without a picture or never registered. For example, "Rat" gives -1000 and
     * "ItemRadar" gives -1012.
     */
    public static short getInventoryTextureIndex(String name) {
        if (objInventoryPics.containsKey(name)) {
            return objInventoryPics.get(name);
        } else {
            System.out.println("objInventoryPic not found: " + name);
            return -1000;
        }
    }

    /**
     * Works the same way as the picture lookup, with -100 as the fallback. "BarrelMovable" prints
     * a message and gives -100, while "ItemRadar" gives -112.
     */
    public static short getInventoryTextIndex(String name) {
        if (objInvTextHints.containsKey(name)) {
            return objInvTextHints.get(name);
        } else {
            System.out.println("objInvTextHint not found: " + name);
            return -100;
        }
    }

    /**
     * Gets if object is in object group
     */
    public static boolean isItInGroup(String group, String name) {
        // An unknown group and a name missing from a known group both end in false. Membership is
        // an exact, case-sensitive string match found by a linear scan of the list.
        if (objGroups.containsKey(group)) {
            ArrayList<String> names = objGroups.get(group);
            if (names.contains(name)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Gets random name from group name provided
     */
    public static String getRandomNameFromGroup(String group) {
        if (objGroups.containsKey(group)) {
            ArrayList<String> names = objGroups.get(group);
            if (names.size() > 0) {
                // With three names the bounds passed are 0 and 2, so the chosen index matches a
                // list position. Which name comes back depends on Trigonometry.randInt.
                return names.get(Trigonometry.randInt(0, names.size() - 1));
            }
        } else {
            // Only an unknown group prints here. An existing but empty list falls through
            // silently. Both cases return the empty string, which getObj cannot resolve because no
            // name is registered as "".
            System.out.println("ObjClassGroup not found: " + group);
        }
        
        return "";
    }

    /**
     * Registers all object classes and checks that they can be loaded
     */
    public static void init() {
        /*
         The first argument is the object's name, the second is its class path, that way objects
         can be named independently of the class they are created from.
         */

        //Enemy soldiers
        insertObject("EnemySoldierRifle", "hom.objs.humans.EnemySoldierRifle", "enemy_soldiers", -1000, -100);
        insertObject("EnemySoldierRPG", "hom.objs.humans.EnemySoldierRPG", "enemy_soldiers", -1000, -100);
        insertObject("EnemySoldierFlame", "hom.objs.humans.EnemySoldierFlame", "enemy_soldiers", -1000, -100);
        insertObject("EnemySoldierUzi", "hom.objs.humans.EnemySoldierUzi", "enemy_soldiers", -1000, -100);
        insertObject("EnemySoldierNoGun", "hom.objs.humans.EnemySoldierNoGun", "enemy_soldiers", -1000, -100);
        insertObject("EnemySoilderCaptain", "hom.objs.humans.EnemySoilderCaptain", "enemy_soldiers", -1000, -100);
        insertObject("EnemySuitman", "hom.objs.humans.EnemySuitman", "enemy_soldiers", -1000, -100);
        // EnemyAlienGrey sits among the soldiers but is the only member of enemy_aliens, so a
        // random pick from that group always returns it.
        insertObject("EnemyAlienGrey", "hom.objs.humans.EnemyAlienGrey", "enemy_aliens", -1000, -100);

        //Enemy guards
        insertObject("EnemyGuardPistol", "hom.objs.humans.EnemyGuardPistol", "enemy_guards", -1000, -100);
        insertObject("EnemyGuardUzi", "hom.objs.humans.EnemyGuardUzi", "enemy_guards", -1000, -100);
        insertObject("EnemyGuardNoGun", "hom.objs.humans.EnemyGuardNoGun", "enemy_guards", -1000, -100);

        //Enemy zombies
        insertObject("EnemyZombieBasic", "hom.objs.humans.EnemyZombieBasic", "enemy_zombies", -1000, -100);
        insertObject("EnemyZombieSoldier", "hom.objs.humans.EnemyZombieSoldier", "enemy_zombies", -1000, -100);
        insertObject("EnemyZombieGlowing", "hom.objs.humans.EnemyZombieGlowing", "enemy_zombies", -1000, -100);
        insertObject("EnemyZombieKamikaze", "hom.objs.humans.EnemyZombieKamikaze", "enemy_zombies", -1000, -100);

        //Neutral
        insertObject("NeutralTechnician", "hom.objs.humans.NeutralTechnician", "neutral_technicians", -1000, -100);
        // Group keys are compared as exact strings, so callers must use neutral_scietists exactly
        // as written here to reach these three names.
        insertObject("NeutralScientistMale", "hom.objs.humans.NeutralScientistMale", "neutral_scietists", -1000, -100);
        insertObject("NeutralScientistMaleOld", "hom.objs.humans.NeutralScientistMaleOld", "neutral_scietists", -1000, -100);
        insertObject("NeutralScientistTheFly", "hom.objs.humans.NeutralScientistTheFly", "neutral_scietists", -1000, -100);

        //Players
        insertObject("HumanPlayerJacket", "hom.objs.humans.HumanPlayerJacket", "players", -1000, -100);
        insertObject("HumanPlayerJacketZombie", "hom.objs.humans.HumanPlayerJacketZombie", "players", -1000, -100);
        insertObject("HumanPlayerLabcoat", "hom.objs.humans.HumanPlayerLabcoat", "players", -1000, -100);

        //Creatures
        insertObject("Rat", "hom.objs.creatures.Rat", "creatures", -1000, -100);
        insertObject("RatYoung", "hom.objs.creatures.RatYoung", "creatures", -1000, -100);
        insertObject("Spider", "hom.objs.creatures.Spider", "creatures", -1000, -100);

        //Projectiles melee
        insertObject("MeleePunch", "hom.objs.projectile.MeleePunch", "", -1000, -100);
        // Entries with an empty group can still be built by name through getObj.
        // getRandomNameFromGroup never returns them, and isItInGroup never matches them.
        insertObject("MeleeZombiePunch", "hom.objs.projectile.MeleeZombiePunch", "", -1000, -100);
        insertObject("MeleePickHit", "hom.objs.projectile.MeleePickHit", "", -1000, -100);

        //Projectiles bullets
        insertObject("BulletPistol", "hom.objs.projectile.BulletPistol", "", -1000, -100);
        insertObject("BulletSniper", "hom.objs.projectile.BulletSniper", "", -1000, -100);
        insertObject("BulletRifle", "hom.objs.projectile.BulletRifle", "", -1000, -100);
        insertObject("BulletMachine", "hom.objs.projectile.BulletMachine", "", -1000, -100);
        insertObject("BulletShotgun", "hom.objs.projectile.BulletShotgun", "", -1000, -100);
        insertObject("BulletSporegun", "hom.objs.projectile.BulletSporegun", "", -1000, -100);
        insertObject("Freeze", "hom.objs.projectile.Freeze", "", -1000, -100);
        insertObject("Flame", "hom.objs.projectile.Flame", "", -1000, -100);
        insertObject("Laser", "hom.objs.projectile.Laser", "", -1000, -100);
        insertObject("Fireball", "hom.objs.projectile.Fireball", "", -1000, -100);
        insertObject("FlamingShrapnel", "hom.objs.projectile.FlamingShrapnel", "", -1000, -100);
        insertObject("Shrapnel", "hom.objs.projectile.Shrapnel", "", -1000, -100);

        //Projectile Big
        insertObject("ProjectileGrenade", "hom.objs.projectile.ProjectileGrenade", "", -1000, -100);
        insertObject("ProjectileRocket", "hom.objs.projectile.ProjectileRocket", "", -1000, -100);
        insertObject("ProjectilePlasma", "hom.objs.projectile.ProjectilePlasma", "", -1000, -100);

        //Big projectiles
        insertObject("HandGrenade", "hom.objs.projectile.HandGrenade", "traps", -1000, -100);
        insertObject("AcidDrop", "hom.objs.projectile.AcidDrop", "", -1000, -100);
        insertObject("Mine", "hom.objs.projectile.Mine", "traps", -1000, -100);
        insertObject("MineInvisible", "hom.objs.projectile.MineInvisible", "traps", -1000, -100);
        insertObject("MineFreeze", "hom.objs.projectile.MineFreeze", "traps", -1000, -100);
        insertObject("MineFreezeInvisible", "hom.objs.projectile.MineFreezeInvisible", "traps", -1000, -100);

        //Traps
        insertObject("TrapWaterPool", "hom.objs.traps.TrapWaterPool", "traps", -1000, -100);
        insertObject("TrapAcidPool", "hom.objs.traps.TrapAcidPool", "traps", -1000, -100);
        insertObject("TrapRadioactivePool", "hom.objs.traps.TrapRadioactivePool", "traps", -1000, -100);
        insertObject("TrapAcidPoolDeep", "hom.objs.traps.TrapAcidPoolDeep", "traps", -1000, -100);
        insertObject("TrapWaterPoolDeep", "hom.objs.traps.TrapWaterPoolDeep", "traps", -1000, -100);

        //Facility
        insertObject("Extinguisher", "hom.objs.facility.Extinguisher", "facility", -1000, -100);
        insertObject("Shower", "hom.objs.facility.Shower", "facility", -1000, -100);

        //Boxes
        insertObject("Box20", "hom.objs.crates.Box20", "boxes", -1000, -100);
        insertObject("Box40", "hom.objs.crates.Box40", "boxes", -1000, -100);
        insertObject("Box60", "hom.objs.crates.Box60", "boxes", -1000, -100);
        insertObject("Box80", "hom.objs.crates.Box80", "boxes", -1000, -100);

        //Blocks
        insertObject("Block20", "hom.objs.crates.Block20", "blocks", -1000, -100);
        insertObject("Block40", "hom.objs.crates.Block40", "blocks", -1000, -100);
        insertObject("Block60", "hom.objs.crates.Block60", "blocks", -1000, -100);

        //Barrels
        insertObject("BarrelAcid", "hom.objs.crates.BarrelAcid", "barrels", -1000, -100);
        insertObject("BarrelBurning", "hom.objs.crates.BarrelBurning", "barrels", -1000, -100);
        insertObject("BarrelBiohazard", "hom.objs.crates.BarrelBiohazard", "barrels", -1000, -100);
        insertObject("BarrelExplosive", "hom.objs.crates.BarrelExplosive", "barrels", -1000, -100);
        insertObject("BarrelRadioactive", "hom.objs.crates.BarrelRadioactive", "barrels", -1000, -100);
        // 850 differs from -1000, so these three barrels and Barricade get picture entries. Their
        // -100 hints are not stored.
        insertObject("BarrelMovable", "hom.objs.crates.BarrelMovable", "barrels", 850, -100);
        insertObject("BarrelNonMovable", "hom.objs.crates.BarrelNonMovable", "barrels", 850, -100);
        insertObject("BarrelMovableBlack", "hom.objs.crates.BarrelMovableBlack", "barrels", 850, -100);

        //Barricade
        insertObject("Barricade", "hom.objs.crates.Barricade", "barricades", 850, -100);

        insertObject("Bridge", "hom.objs.crates.Bridge", "crates", -1000, -100);

        //Edge
        insertObject("Ledge", "hom.objs.misc.Ledge", "misc", -1000, -100);
        insertObject("Ladder", "hom.objs.misc.Ladder", "misc", -1000, -100);
        insertObject("LadderSewer", "hom.objs.misc.LadderSewer", "misc", -1000, -100);
        insertObject("Bridge", "hom.objs.misc.Bridge", "misc", -1000, -100);
        insertObject("BridgeShort", "hom.objs.misc.BridgeShort", "misc", -1000, -100);
        insertObject("TeddyBear", "hom.objs.crates.TeddyBear", "misc", -1000, -100);

        //Misc
        insertObject("TeleportTarget", "hom.objs.misc.TeleportTarget", "", -1000, -100);
        insertObject("Collider", "hom.objs.misc.Collider", "misc", -1000, -100);
        insertObject("Collider40x40", "hom.objs.misc.Collider40x40", "misc", -1000, -100);
        insertObject("ColliderSmall", "hom.objs.misc.ColliderSmall", "misc", -1000, -100);
        insertObject("ColliderWide", "hom.objs.misc.ColliderWide", "misc", -1000, -100);

        //Generate objects
        insertObject("MapJoint", "hom.objs.misc.MapJoint", "MAP GENERATOR", -1000, -100);
        insertObject("ObjGenerator", "hom.objs.misc.ObjGenerator", "MAP GENERATOR", -1000, -100);

        //Crates
        insertObject("EdgeLong", "hom.objs.crates.EdgeLong", "crates", -1000, -100);
        insertObject("EdgeShort", "hom.objs.crates.EdgeShort", "crates", -1000, -100);

        //Pipes
        insertObject("PipeGoo", "hom.objs.crates.PipeGoo", "pipes", -1000, -100);
        insertObject("PipeWater", "hom.objs.crates.PipeWater", "pipes", -1000, -100);

        //Controls
        insertObject("Switch", "hom.objs.controls.Switch", "controls", -1000, -100);

        //Toilets
        insertObject("Wc", "hom.objs.toilets.Wc", "toilets", -1000, -100);
        insertObject("Pisoar", "hom.objs.toilets.Pisoar", "toilets", -1000, -100);

        //Doors
        insertObject("DoorLab", "hom.objs.doors.DoorLab", "doors_lab", -1000, -100);
        insertObject("DoorLabBiohazard", "hom.objs.doors.DoorLabBiohazard", "doors_lab", -1000, -100);
        insertObject("DoorLabWindowed", "hom.objs.doors.DoorLabWindowed", "doors_lab", -1000, -100);
        insertObject("DoorLabBlueSign", "hom.objs.doors.DoorLabBlueSign", "doors_lab", -1000, -100);

        insertObject("DoorVault", "hom.objs.doors.DoorVault", "doors_vault", -1000, -100);
        insertObject("DoorVaultEscape", "hom.objs.doors.DoorVaultEscape", "doors_vault", -1000, -100);
        insertObject("DoorOld", "hom.objs.doors.DoorOld", "doors_vault", -1000, -100);
        insertObject("WallBreak", "hom.objs.doors.WallBreak", "doors_vault", -1000, -100);
        insertObject("SewerCanal", "hom.objs.doors.SewerCanal", "doors_sewer", -1000, -100);

        insertObject("LiftDoor", "hom.objs.doors.LiftDoor", "doors_vault", -1000, -100);

        insertObject("DoorToiletFemale", "hom.objs.doors.DoorToiletFemale", "doors", -1000, -100);
        insertObject("DoorToiletMale", "hom.objs.doors.DoorToiletMale", "doors", -1000, -100);
        insertObject("DoorRed", "hom.objs.doors.DoorRed", "doors", -1000, -100);
        insertObject("DoorBlue", "hom.objs.doors.DoorBlue", "doors", -1000, -100);
        insertObject("DoorOrange", "hom.objs.doors.DoorOrange", "doors", -1000, -100);
        insertObject("DoorRoom", "hom.objs.doors.DoorRoom", "doors", -1000, -100);
        insertObject("DoorEmergency", "hom.objs.doors.DoorEmergency", "doors", -1000, -100);
        insertObject("ElectronicDoor", "hom.objs.doors.ElectronicDoor", "doors_special", -1000, -100);
        insertObject("Ventilation", "hom.objs.doors.Ventilation", "doors_special", -1000, -100);

        //Furniture
        insertObject("Table", "hom.objs.furniture.Table", "furniture", -1000, -100);
        insertObject("Bench", "hom.objs.furniture.Bench", "furniture", -1000, -100);
        insertObject("TableNight", "hom.objs.furniture.TableNight", "furniture", -1000, -100);
        insertObject("ChairOffice", "hom.objs.furniture.ChairOffice", "furniture", -1000, -100);
        insertObject("Sofa", "hom.objs.furniture.Sofa", "furniture", -1000, -100);
        insertObject("Bed", "hom.objs.furniture.Bed", "furniture", -1000, -100);
        insertObject("Lamp", "hom.objs.furniture.Lamp", "furniture", -1000, -100);
        insertObject("Locker", "hom.objs.furniture.Locker", "furniture", -1000, -100);

        //Lab
        insertObject("LabTable120", "hom.objs.furniture.LabTable120", "lab", -1000, -100);
        insertObject("LabTable60", "hom.objs.furniture.LabTable60", "lab", -1000, -100);
        insertObject("LabCabinet60", "hom.objs.furniture.LabCabinet60", "lab", -1000, -100);
        insertObject("LabTablePC", "hom.objs.furniture.LabTablePC", "lab", -1000, -100);

        //Medical
        insertObject("JarEmbryoBlue", "hom.objs.medical.JarEmbryoBlue", "medical", -1000, -100);
        insertObject("JarEmbryoGreen", "hom.objs.medical.JarEmbryoGreen", "medical", -1000, -100);
        insertObject("JarInfectedHuman", "hom.objs.medical.JarInfectedHuman", "medical", -1000, -100);
        insertObject("Microscope", "hom.objs.medical.Microscope", "medical", -1000, -100);
        insertObject("Flask", "hom.objs.medical.Flask", "medical", -1000, -100);
        insertObject("FlaskYellow", "hom.objs.medical.FlaskYellow", "medical", -1000, -100);
        insertObject("FlaskGreen", "hom.objs.medical.FlaskGreen", "medical", -1000, -100);

        //Corpses
        insertObject("ZombieDead", "hom.objs.corpses.ZombieDead", "corpses", -1000, -100);
        insertObject("ScientistDead", "hom.objs.corpses.ScientistDead", "corpses", -1000, -100);
        insertObject("SoldierDead", "hom.objs.corpses.SoldierDead", "corpses", -1000, -100);
        insertObject("GuardDead", "hom.objs.corpses.GuardDead", "corpses", -1000, -100);
        insertObject("AlienDead", "hom.objs.corpses.AlienDead", "corpses", -1000, -100);

        //Machines
        insertObject("Teleport", "hom.objs.machines.Teleport", "engine", -1000, -100);

        insertObject("VendingMachine", "hom.objs.machines.VendingMachine", "machines", -1000, -100);
        insertObject("Freezer", "hom.objs.machines.Freezer", "machines", -1000, -100);
        insertObject("PowerGenerator", "hom.objs.machines.PowerGenerator", "machines", -1000, -100);
        insertObject("Lift", "hom.objs.machines.Lift", "machines", -1000, -100);
        insertObject("LiftSmall", "hom.objs.machines.LiftSmall", "machines", -1000, -100);
        insertObject("LiftMain", "hom.objs.machines.LiftMain", "machines", -1000, -100);
        insertObject("MicrowaveOwen", "hom.objs.machines.MicrowaveOwen", "machines", -1000, -100);
        insertObject("RobotMachinarium", "hom.objs.machines.RobotMachinarium", "machines", -1000, -100);

        //Computers
        insertObject("ComputerBlack", "hom.objs.machines.ComputerBlack", "machines", -1000, -100);
        insertObject("ComputerBlue", "hom.objs.machines.ComputerBlue", "machines", -1000, -100);
        insertObject("ComputerUbuntu", "hom.objs.machines.ComputerUbuntu", "machines", -1000, -100);

        //Trees
        insertObject("ConiferousTree", "hom.objs.trees.ConiferousTree", "trees", -1000, -100);
        insertObject("ConiferousTreeSmall", "hom.objs.trees.ConiferousTreeSmall", "trees", -1000, -100);
        insertObject("ChristmassTree", "hom.objs.trees.ChristmassTree", "trees", -1000, -100);

        //Plants
        insertObject("Cactus", "hom.objs.furniture.Cactus", "plants", -1000, -100);
        insertObject("Plant", "hom.objs.furniture.Plant", "plants", -1000, -100);

        //Lights
        insertObject("LightCorridor", "hom.objs.lights.LightCorridor", "lights", -1000, -100);
        insertObject("LightBulp", "hom.objs.lights.LightBulp", "lights", -1000, -100);
        insertObject("LightVault", "hom.objs.lights.LightVault", "lights", -1000, -100);
        insertObject("LightDirect", "hom.objs.lights.LightDirect", "lights", -1000, -100);
        insertObject("LightDirectLeft", "hom.objs.lights.LightDirectLeft", "lights", -1000, -100);
        insertObject("LightDirectRight", "hom.objs.lights.LightDirectRight", "lights", -1000, -100);
        insertObject("LightTorch", "hom.objs.lights.LightTorch", "lights", -1000, -100);
        insertObject("LightSphere", "hom.objs.lights.LightSphere", "lights", -1000, -100);
        insertObject("LightSignExit", "hom.objs.lights.LightSignExit", "lights", -1000, -100);
        insertObject("LightSignExitLeft", "hom.objs.lights.LightSignExitLeft", "lights", -1000, -100);
        insertObject("LightSignExitRight", "hom.objs.lights.LightSignExitRight", "lights", -1000, -100);
        insertObject("LightSignWC", "hom.objs.lights.LightSignWC", "lights", -1000, -100);
        insertObject("LightSignFacility", "hom.objs.lights.LightSignFacility", "lights", -1000, -100);

        //Stuff to be picked up
        insertObject("ItemMedkit", "hom.objs.items.ItemMedkit", "medicine", -1001, -101);
        // Pickup items pass values that differ from both sentinels, so each gets a picture entry
        // and a text-hint entry. For example, ItemImmortality stores -1004 and -104.
        insertObject("ItemImmortality", "hom.objs.items.ItemImmortality", "medicine", -1004, -104);
        insertObject("ItemMucidermin", "hom.objs.items.ItemMucidermin", "medicine", -1002, -102);
        insertObject("ItemBooze", "hom.objs.items.ItemBooze", "medicine", -1003, -103);
        insertObject("ItemRadaway", "hom.objs.items.ItemRadaway", "medicine", -1006, -106);
        // ItemRadar is the only member of device, so a random pick from that group always yields
        // it.
        insertObject("ItemRadar", "hom.objs.items.ItemRadar", "device", -1012, -112);
        insertObject("ItemCoin", "hom.objs.items.ItemCoin", "items", -1007, -107);
        insertObject("ItemInvisibility", "hom.objs.items.ItemInvisibility", "items", -1008, -108);
        insertObject("ItemKeyRed", "hom.objs.items.ItemKeyRed", "items", -1009, -109);
        insertObject("ItemKeyBlue", "hom.objs.items.ItemKeyBlue", "items", -1010, -110);
        insertObject("ItemKeyGold", "hom.objs.items.ItemKeyGold", "items", -1011, -111);
        insertObject("ItemIDcard", "hom.objs.items.ItemIDcard", "items", -1013, -113);
        insertObject("ItemJar", "hom.objs.items.ItemJar", "items", -1014, -114);

        //Special items
        insertObject("ItemFlashlight", "hom.objs.items.ItemFlashlight", "special_items", -1005, -105);
        // Shield passes both sentinels. Unlike ItemFlashlight it has no index entries, so both
        // getters print a message and return the fallback for it.
        insertObject("Shield", "hom.objs.misc.Shield", "special_items", -1000, -100);

        insertObject("Armor", "hom.objs.armor.Armor", "armor", -1000, -100);
        //Shells, clips, ammo
        insertObject("ItemAmmoBullet", "hom.objs.ammo.ItemAmmoBullet", "ammo", -1000, -100);
        insertObject("ItemAmmoGrenade", "hom.objs.ammo.ItemAmmoGrenade", "ammo", -1000, -100);
        insertObject("ItemAmmoSlug", "hom.objs.ammo.ItemAmmoSlug", "ammo", -1000, -100);
        insertObject("ItemAmmoShell", "hom.objs.ammo.ItemAmmoShell", "ammo", -1000, -100);
        insertObject("ItemAmmoFlametank", "hom.objs.ammo.ItemAmmoFlametank", "ammo", -1000, -100);
        insertObject("ItemAmmoRocket", "hom.objs.ammo.ItemAmmoRocket", "ammo", -1000, -100);
        insertObject("ItemAmmoFusionCell", "hom.objs.ammo.ItemAmmoFusionCell", "ammo", -1000, -100);
        insertObject("ItemAmmoCartridge", "hom.objs.ammo.ItemAmmoCartridge", "ammo", -1000, -100);
        // These weapon pickups are grouped under ammo, so a random pick from ammo can yield
        // ItemWeaponMine, ItemWeaponMineFreeze or ItemWeaponHandGrenade.
        insertObject("ItemWeaponMine", "hom.objs.item_weapons.ItemWeaponMine", "ammo", -1000, -100);
        insertObject("ItemWeaponMineFreeze", "hom.objs.item_weapons.ItemWeaponMineFreeze", "ammo", -1000, -100);
        insertObject("ItemWeaponHandGrenade", "hom.objs.item_weapons.ItemWeaponHandGrenade", "ammo", -1000, -100);

        //Weapons
        insertObject("ItemWeaponPistol", "hom.objs.item_weapons.ItemWeaponPistol", "weapons", -1000, -100);
        insertObject("ItemWeaponRifle", "hom.objs.item_weapons.ItemWeaponRifle", "weapons", -1000, -100);
        insertObject("ItemWeaponUzi", "hom.objs.item_weapons.ItemWeaponUzi", "weapons", -1000, -100);
        insertObject("ItemWeaponShotgun", "hom.objs.item_weapons.ItemWeaponShotgun", "weapons", -1000, -100);
        insertObject("ItemWeaponFlamethrower", "hom.objs.item_weapons.ItemWeaponFlamethrower", "weapons", -1000, -100);
        insertObject("ItemWeaponRPG", "hom.objs.item_weapons.ItemWeaponRPG", "weapons", -1000, -100);

        //Weapons special
        insertObject("ItemWeaponGatling", "hom.objs.item_weapons.ItemWeaponGatling", "weapons_special", -1000, -100);
        insertObject("ItemWeaponSporegun", "hom.objs.item_weapons.ItemWeaponSporegun", "weapons_special", -1000, -100);
        insertObject("ItemWeaponSniperRifle", "hom.objs.item_weapons.ItemWeaponSniperRifle", "weapons_special", -1000, -100);
        insertObject("ItemWeaponPortalGun", "hom.objs.item_weapons.ItemWeaponPortalGun", "weapons_special", -1000, -100);
        insertObject("ItemWeaponBlaster", "hom.objs.item_weapons.ItemWeaponBlaster", "weapons_special", -1000, -100);
        insertObject("ItemWeaponTeleporter", "hom.objs.item_weapons.ItemWeaponTeleporter", "weapons_special", -1000, -100);

        //Melee weapons
        insertObject("ItemWeaponPick", "hom.objs.item_weapons.ItemWeaponPick", "melee_weapons", -1000, -100);

        //Check class integrity: report every registered class path that cannot be loaded
        for (String classNick : objClasses.keySet()) {
            try {
                // Class.forName loads and initialises each class, so every registered class's
                // static initialisers run during init. A failure is only reported: the name stays
                // registered, and a later getObj for it hits the same ClassNotFoundException and
                // returns null.
                Class c = Class.forName(objClasses.get(classNick));
                if (c == null) {
                    System.out.println("Class " + objClasses.get(classNick) + " (" + classNick + ") is null!");
                }
            } catch (ClassNotFoundException ex) {
                System.out.println("Class " + objClasses.get(classNick) + " (" + classNick + ") does not exist!");
                // The stdout line names both the class path and the registered name, and the
                // SEVERE log entry carries the stack trace.
                Logger.getLogger(Objs.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // This line prints even when some classes failed to load above.
        System.out.println("Object classes were initalised...");
    }

    /**
     * Returns Obj by class string name
     */
    private static Obj getObjByClassName(String classNick, Point position) {
        // obj stays null on every failure path, so each early return hands null back to getObj.
        Obj obj = null;

        if (objClasses.containsKey(classNick)) {
            Class clazz = null;
            try {
                // Class.forName runs again on every object creation. After init it returns the
                // class the JVM already loaded instead of loading it anew.
                clazz = Class.forName(objClasses.get(classNick));
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(Objs.class.getName()).log(Level.SEVERE, null, ex);
                return obj;
            }
            Constructor constructor = null;
            try {
                Class[] types = new Class[]{Point.class};
                // getConstructor finds only public constructors whose parameter list is exactly
                // (Point). A class whose only constructors take other parameters fails here with
                // NoSuchMethodException and yields null.
                constructor = clazz.getConstructor(types);
            } catch (NoSuchMethodException | SecurityException ex) {
                Logger.getLogger(Objs.class.getName()).log(Level.SEVERE, null, ex);
                return obj;
            }
            Object[] parameters = new Object[]{position};

            // Only the listed reflection exceptions are caught. The cast to Obj sits outside that
            // list, so a registered class that is not an Obj would throw ClassCastException to the
            // caller.
            try {
                // newInstance wraps any exception thrown inside the constructor in
                // InvocationTargetException. That exception is logged here and obj stays null.
                obj = (Obj) constructor.newInstance(parameters);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                // This catch also covers abstract classes, through InstantiationException, and
                // arguments the constructor rejects, through IllegalArgumentException. The result
                // in each case is a logged stack trace and a null return.
                Logger.getLogger(Objs.class.getName()).log(Level.SEVERE, null, ex);
            }

            return obj;
        } else {
            // An unknown name is reported on both stdout and stderr, and getObj then prints a
            // third line of its own.
            System.out.println("Class " + classNick + " does not exist!");
            System.err.println("Class " + classNick + " does not exist!");
        }

        return obj;
    }

    /**
     * Gets object by string class name
     */
    public static Obj getObj(String name, Point position) {
        // Resolution runs from name to objClasses to the loaded class to its (Point) constructor.
        // getObj("Rat", p), for example, loads hom.objs.creatures.Rat and invokes its public Point
        // constructor with p.
        Obj o = getObjByClassName(name, position);
        if (o != null) {
            return o;
        }
        // Every failure inside getObjByClassName ends here as null, so callers must check the
        // result before using it.
        System.out.println("Obj error: " + name + " is null");

        return null;
    }
}
