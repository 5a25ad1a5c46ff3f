/*
 * Loads the game's images into static lookup tables keyed by short ids and hands them out by id.
 * init fills the still-image table first, then the animated sprite table from GIF files, and only
 * then calls setImages on the listed effect and particle classes. Each still image can also be
 * listed under a group name in an ordered map, and each sprite id keeps a free-form type string
 * beside its frame list. The text methods build a string image by pasting one font frame per
 * character; two variants first split long text into stacked rows. Every table is static and
 * shared, and a second registration under an id already stored is ignored apart from a console
 * message.
 */
package hom;

import hom.particles.EffectDust;
import hom.particles.EffectFlame;
import hom.particles.EffectFreeze;
import hom.particles.Particle;
import hom.particles.ParticleBlast;
import hom.particles.ParticleBlastDust;
import hom.particles.ParticleBlastRocket;
import hom.particles.ParticleDrunk;
import hom.particles.ParticleDustBlast;
import hom.particles.ParticleFireball;
import hom.particles.ParticleFlame;
import hom.particles.ParticleImmortality;
import hom.particles.ParticleSmoke;
import hom.particles.ParticleSnow;
import hom.particles.ParticleTorchFlame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * All state lives in static fields, so every caller shares the same tables. The lookups expect
 * init to have run first, because an unfilled table makes them return null, zero or an empty
 * string rather than failing.
 */
public class Textures {

    /**
     * Still images by id. Keys are the int index narrowed to short, so ids must stay within -32768
     * to 32767 or they wrap. Every id registered below fits, the lowest being -2512 and the
     * highest 5001. The first image stored for an id is kept, because addTexture never replaces an
     * entry.
     */
    private static final HashMap<Short, BufferedImage> textures = new HashMap<>();
    /**
     * Public and mutable, this maps a group name to the ids added under it, in call order. As a
     * LinkedHashMap it iterates groups in the order each name was first used, not sorted by name
     * or id. Only ids that loaded, were not duplicates and had a non-empty group name appear here.
     * The lists hold ids only, so images are fetched through getTexture.
     */
    public static LinkedHashMap<String, ArrayList<Short>> textureGroups = new LinkedHashMap<>();
    /**
     * Sprite id to its decoded GIF frames in file order. This table is separate from textures, so
     * one number can name a sprite and an unrelated still image at once, as 1000 to 1015 and 2000
     * to 2002 do. A stored list may be empty, which getSpriteLength and getActualFrameFromSprite
     * treat like a missing id.
     */
    private static final HashMap<Short, ArrayList<ImageFrame>> sprites = new HashMap<>();

    /**
     * Type string per sprite id, written in the same branch as sprites so both maps hold the same
     * keys. Many ids share one string, for example stand_right for ids 1, 21, 51, 201 and 351
     * among others. The string therefore sorts ids by kind of animation, and the id alone tells
     * the sets apart.
     */
    private static final HashMap<Short, String> spriteTypes = new HashMap<>();

    /**
     * Order matters in that initEffects runs last, after both tables are filled; initTextures and
     * initSprites write to different maps and do not depend on each other. Calling init a second
     * time reads every file again, prints a duplicate line for each id that loads, keeps the first
     * images and calls every setImages again.
     */
    public static void init() {
        Textures.initTextures();
        Textures.initSprites();
        Textures.initEffects();
    }

    /**
     * Calls setImages on three effect classes and twelve particle classes. It is public and can be
     * called alone, but when reached through init the texture and sprite tables are already filled
     * by the time these calls run.
     */
    public static void initEffects() {
        EffectFlame.setImages();
        EffectDust.setImages();
        EffectFreeze.setImages();

        Particle.setImages();
        ParticleBlast.setImages();
        ParticleBlastDust.setImages();
        ParticleBlastRocket.setImages();
        ParticleDrunk.setImages();
        ParticleDustBlast.setImages();
        ParticleFlame.setImages();
        ParticleTorchFlame.setImages();
        ParticleSnow.setImages();
        ParticleFireball.setImages();
        ParticleImmortality.setImages();
        ParticleSmoke.setImages();
    }

    /**
     * Registers each animation under a fixed id block named by the comments above it: negative ids
     * first, then low ids and the hundreds, 1000 and up, 2000 and up, and 3000. Each call decodes
     * its GIF at once, so this method does all sprite file reading up front and its cost grows
     * with every line added.
     */
    public static void initSprites() {

        // fonts - negative
        addSprite(-1, "/data/sprites/fonts/font02.gif", "font");
        // Font ids are what the text methods take as spriteID. Each frame of the GIF is drawn as
        // one character cell, and the cell size of a whole string comes from this GIF's first
        // frame.
        addSprite(-2, "/data/sprites/fonts/font03.gif", "font");
        
        // human character
        addSprite(1, "/data/sprites/humans/player/player_jacket01_glasses_stand_right.gif", "stand_right");
        addSprite(2, "/data/sprites/humans/player/player_jacket01_glasses_stand_left.gif", "stand_left");
        addSprite(3, "/data/sprites/humans/player/player_jacket01_glasses_walk_right.gif", "walk_right");
        addSprite(4, "/data/sprites/humans/player/player_jacket01_glasses_walk_left.gif", "walk_left");
        addSprite(5, "/data/sprites/humans/player/player_jacket01_glasses_crunch_right.gif", "crunch_right");
        addSprite(6, "/data/sprites/humans/player/player_jacket01_glasses_crunch_left.gif", "crunch_left");
        addSprite(7, "/data/sprites/humans/player/player_jacket01_glasses_down_right.gif", "down_right");
        addSprite(8, "/data/sprites/humans/player/player_jacket01_glasses_down_left.gif", "down_left");
        addSprite(9, "/data/sprites/humans/player/player_jacket01_stand_die.gif", "die_stand");
        addSprite(10, "/data/sprites/humans/player/player_jacket01_crunch_die.gif", "die_crunch");
        addSprite(11, "/data/sprites/humans/player/player_jacket01_infection_stand_die.gif", "die_stand_infect");
        addSprite(12, "/data/sprites/humans/player/player_jacket01_infection_crunch_die.gif", "die_crunch_infect");
        addSprite(13, "/data/sprites/humans/player/player_jacket01_glasses_jump_right.gif", "jump_right");
        addSprite(14, "/data/sprites/humans/player/player_jacket01_glasses_jump_left.gif", "jump_left");
        addSprite(15, "/data/sprites/humans/player/player_jacket01_glasses_jump_left_move_up.gif", "jump_left_up");
        addSprite(16, "/data/sprites/humans/player/player_jacket01_glasses_jump_left_move_down.gif", "jump_left_down");
        addSprite(17, "/data/sprites/humans/player/player_jacket01_glasses_jump_right_move_up.gif", "jump_right_up");
        addSprite(18, "/data/sprites/humans/player/player_jacket01_glasses_jump_right_move_down.gif", "jump_right_down");
        addSprite(19, "/data/sprites/humans/player/player_jacket01_glasses_run_right.gif", "run_right");
        addSprite(20, "/data/sprites/humans/player/player_jacket01_glasses_run_left.gif", "run_left");
                
        // Ids 21 to 30 repeat the type strings of ids 1 to 10 in the same order. Ids 31 to 44 are
        // left unused before the next block starts at 45.
        addSprite(21, "/data/sprites/humans/player/player_labcoat01_glasses_stand_right.gif", "stand_right");
        addSprite(22, "/data/sprites/humans/player/player_labcoat01_glasses_stand_left.gif", "stand_left");
        addSprite(23, "/data/sprites/humans/player/player_labcoat01_glasses_walk_right.gif", "walk_right");
        addSprite(24, "/data/sprites/humans/player/player_labcoat01_glasses_walk_left.gif", "walk_left");
        addSprite(25, "/data/sprites/humans/player/player_labcoat01_glasses_crunch_right.gif", "crunch_right");
        addSprite(26, "/data/sprites/humans/player/player_labcoat01_glasses_crunch_left.gif", "crunch_left");
        addSprite(27, "/data/sprites/humans/player/player_labcoat01_glasses_down_right.gif", "down_right");
        addSprite(28, "/data/sprites/humans/player/player_labcoat01_glasses_down_left.gif", "down_left");
        addSprite(29, "/data/sprites/humans/player/player_labcoat01_stand_die.gif", "die_stand");
        addSprite(30, "/data/sprites/humans/player/player_labcoat01_crunch_die.gif", "die_crunch");
        
        // player zombie
        addSprite(45, "/data/sprites/humans/player/player_jacket01_zombie_stand_right.gif", "stand_right");
        addSprite(46, "/data/sprites/humans/player/player_jacket01_zombie_stand_left.gif", "stand_left");
        addSprite(47, "/data/sprites/humans/player/player_jacket01_zombie_walk_right.gif", "walk_right");
        addSprite(48, "/data/sprites/humans/player/player_jacket01_zombie_walk_left.gif", "walk_left");
        // die_stand is shared with ids 29, 50, 55, 60 and most blocks that follow, so
        // getSpriteType cannot tell these dying animations apart; only the id can.
        addSprite(49, "/data/sprites/humans/player/player_jacket01_zombie_die.gif", "die_stand");

        // scientist with lab coat
        addSprite(50, "/data/sprites/humans/zombies/zombie01_stand_die.gif", "die_stand");
        addSprite(51, "/data/sprites/humans/zombies/zombie01_stand_right.gif", "stand_right");
        addSprite(52, "/data/sprites/humans/zombies/zombie01_stand_left.gif", "stand_left");
        // Ids 53, 54, 58 and 59 carry walk_zombie_scientist_* and ids 63 and 64 carry
        // walk_zombie_*, so a comparison against walk_right or walk_left does not match them.
        addSprite(53, "/data/sprites/humans/zombies/zombie01_walk_right.gif", "walk_zombie_scientist_right");
        addSprite(54, "/data/sprites/humans/zombies/zombie01_walk_left.gif", "walk_zombie_scientist_left");

        addSprite(55, "/data/sprites/humans/zombies/zombie02_stand_die.gif", "die_stand");
        addSprite(56, "/data/sprites/humans/zombies/zombie02_stand_right.gif", "stand_right");
        addSprite(57, "/data/sprites/humans/zombies/zombie02_stand_left.gif", "stand_left");
        addSprite(58, "/data/sprites/humans/zombies/zombie02_walk_right.gif", "walk_zombie_scientist_right");
        addSprite(59, "/data/sprites/humans/zombies/zombie02_walk_left.gif", "walk_zombie_scientist_left");

        // zombie soldier -> 60
        addSprite(60, "/data/sprites/humans/soldiers/soldier01_zombie_die.gif", "die_stand");
        addSprite(61, "/data/sprites/humans/soldiers/soldier01_zombie_stand_right.gif", "stand_right");
        addSprite(62, "/data/sprites/humans/soldiers/soldier01_zombie_stand_left.gif", "stand_left");
        addSprite(63, "/data/sprites/humans/soldiers/soldier01_zombie_walk_right.gif", "walk_zombie_right");
        addSprite(64, "/data/sprites/humans/soldiers/soldier01_zombie_walk_left.gif", "walk_zombie_left");

        // suit man
        addSprite(100, "/data/sprites/humans/soldiers/suitman01_stand_die.gif", "die_stand");
        addSprite(101, "/data/sprites/humans/soldiers/suitman01_stand_right.gif", "stand_right");
        addSprite(102, "/data/sprites/humans/soldiers/suitman01_stand_left.gif", "stand_left");

        // aliens -> 150
        addSprite(150, "/data/sprites/humans/aliens/alien01_stand_die.gif", "die_stand");
        // These two ids use alien_stand_* rather than the shared stand_* strings, so they fall
        // outside any match on stand_right or stand_left.
        addSprite(151, "/data/sprites/humans/aliens/alien01_stand_right.gif", "alien_stand_right");
        addSprite(152, "/data/sprites/humans/aliens/alien01_stand_left.gif", "alien_stand_left");

        // soldiers
        addSprite(200, "/data/sprites/humans/soldiers/soldier01_stand_die.gif", "die_stand");
        addSprite(201, "/data/sprites/humans/soldiers/soldier01_stand_right.gif", "stand_right");
        addSprite(202, "/data/sprites/humans/soldiers/soldier01_stand_left.gif", "stand_left");
        addSprite(203, "/data/sprites/humans/soldiers/soldier01_walk_right.gif", "walk_right");
        addSprite(204, "/data/sprites/humans/soldiers/soldier01_walk_left.gif", "walk_left");
        addSprite(205, "/data/sprites/humans/soldiers/soldier01_run_right.gif", "run_right");
        addSprite(206, "/data/sprites/humans/soldiers/soldier01_run_left.gif", "run_left");
        // die_stand_infect is the same type string as id 11 earlier, so both ids read identically
        // through getSpriteType.
        addSprite(207, "/data/sprites/humans/soldiers/soldier01_infection_stand_die.gif", "die_stand_infect");

        addSprite(210, "/data/sprites/humans/soldiers/soldier02_stand_die.gif", "die_stand");
        addSprite(211, "/data/sprites/humans/soldiers/soldier02_stand_right.gif", "stand_right");
        addSprite(212, "/data/sprites/humans/soldiers/soldier02_stand_left.gif", "stand_left");
        addSprite(213, "/data/sprites/humans/soldiers/soldier02_walk_right.gif", "walk_right");
        addSprite(214, "/data/sprites/humans/soldiers/soldier02_walk_left.gif", "walk_left");
        addSprite(215, "/data/sprites/humans/soldiers/soldier02_run_right.gif", "run_right");
        addSprite(216, "/data/sprites/humans/soldiers/soldier02_run_left.gif", "run_left");

        // technician
        addSprite(250, "/data/sprites/humans/technicians/technician01_stand_die.gif", "die_stand");
        addSprite(251, "/data/sprites/humans/technicians/technician01_stand_right.gif", "stand_right");
        addSprite(252, "/data/sprites/humans/technicians/technician01_stand_left.gif", "stand_left");
        addSprite(253, "/data/sprites/humans/technicians/technician01_walk_right.gif", "walk_right");
        addSprite(254, "/data/sprites/humans/technicians/technician01_walk_left.gif", "walk_left");

        // scientists
        addSprite(300, "/data/sprites/humans/scientists/scientist01_male_stand_die.gif", "die_stand");
        addSprite(301, "/data/sprites/humans/scientists/scientist01_male_stand_right.gif", "stand_right");
        addSprite(302, "/data/sprites/humans/scientists/scientist01_male_stand_left.gif", "stand_left");
        addSprite(303, "/data/sprites/humans/scientists/scientist01_male_walk_right.gif", "walk_right");
        addSprite(304, "/data/sprites/humans/scientists/scientist01_male_walk_left.gif", "walk_left");

        // Ids 310 and 300 name the same GIF path. addSprite decodes it a second time and stores a
        // separate frame list under 310.
        addSprite(310, "/data/sprites/humans/scientists/scientist01_male_stand_die.gif", "die_stand");
        addSprite(311, "/data/sprites/humans/scientists/scientist01_fly_stand_right.gif", "stand_right");
        addSprite(312, "/data/sprites/humans/scientists/scientist01_fly_stand_left.gif", "stand_left");

        // guards
        addSprite(350, "/data/sprites/humans/guards/guard_stand_die.gif", "die_stand");
        addSprite(351, "/data/sprites/humans/guards/guard_stand_right.gif", "stand_right");
        addSprite(352, "/data/sprites/humans/guards/guard_stand_left.gif", "stand_left");
        addSprite(353, "/data/sprites/humans/guards/guard_walk_right.gif", "walk_right");
        addSprite(354, "/data/sprites/humans/guards/guard_walk_left.gif", "walk_left");

        // special
        addSprite(400, "/data/sprites/humans/burn_stand_die.gif", "burn_stand");
        addSprite(401, "/data/sprites/humans/burn_crunch_die.gif", "burn_crunch");

        // skills
        addSprite(1000, "/data/sprites/skills/bleeding_stand_right.gif", "skill");
        // Every sprite from here to 1050, and again from 1199 to 1215, has the type skill, so only
        // the id separates the stand, walk, run and jump variants. These numbers do not clash with
        // the still images stored under 1000 to 1015, because sprites and textures are separate
        // maps.
        addSprite(1001, "/data/sprites/skills/bleeding_stand_left.gif", "skill");
        addSprite(1002, "/data/sprites/skills/bleeding_walk_right.gif", "skill");
        addSprite(1003, "/data/sprites/skills/bleeding_walk_left.gif", "skill");
        addSprite(1004, "/data/sprites/skills/bleeding_run_right.gif", "skill");
        addSprite(1005, "/data/sprites/skills/bleeding_run_left.gif", "skill");
        addSprite(1006, "/data/sprites/skills/bleeding_crunch_right.gif", "skill");
        addSprite(1007, "/data/sprites/skills/bleeding_crunch_left.gif", "skill");
        addSprite(1008, "/data/sprites/skills/bleeding_down_right.gif", "skill");
        addSprite(1009, "/data/sprites/skills/bleeding_down_left.gif", "skill");
        addSprite(1010, "/data/sprites/skills/bleeding_jump_right.gif", "skill");
        addSprite(1011, "/data/sprites/skills/bleeding_jump_left.gif", "skill");
        addSprite(1012, "/data/sprites/skills/bleeding_jump_right_move_down.gif", "skill");
        addSprite(1013, "/data/sprites/skills/bleeding_jump_left_move_down.gif", "skill");
        addSprite(1014, "/data/sprites/skills/bleeding_jump_right_move_up.gif", "skill");
        addSprite(1015, "/data/sprites/skills/bleeding_jump_left_move_up.gif", "skill");
        addSprite(1016, "/data/sprites/skills/bleeding_walk_zombie_right.gif", "skill");
        addSprite(1017, "/data/sprites/skills/bleeding_walk_zombie_left.gif", "skill");
        addSprite(1018, "/data/sprites/skills/bleeding_walk_zombie_scientist_right.gif", "skill");
        addSprite(1019, "/data/sprites/skills/bleeding_walk_zombie_scientist_left.gif", "skill");        
        // rat
        addSprite(1030, "/data/sprites/skills/bleeding_rat_stopped_right.gif", "skill");
        addSprite(1031, "/data/sprites/skills/bleeding_rat_stopped_left.gif", "skill");
        addSprite(1032, "/data/sprites/skills/bleeding_rat_walk_right.gif", "skill");
        addSprite(1033, "/data/sprites/skills/bleeding_rat_walk_left.gif", "skill");
        addSprite(1050, "/data/sprites/skills/bleeding_lime.gif", "skill");

        // Ids 1100 to 1115 share jacket_skill, so a type check tells this block apart from the
        // skill blocks on either side.
        addSprite(1100, "/data/sprites/skills/bulletproofJacket_stand_right.gif", "jacket_skill");
        addSprite(1101, "/data/sprites/skills/bulletproofJacket_stand_left.gif", "jacket_skill");
        addSprite(1102, "/data/sprites/skills/bulletproofJacket_walk_right.gif", "jacket_skill");
        addSprite(1103, "/data/sprites/skills/bulletproofJacket_walk_left.gif", "jacket_skill");
        addSprite(1104, "/data/sprites/skills/bulletproofJacket_run_right.gif", "jacket_skill");
        addSprite(1105, "/data/sprites/skills/bulletproofJacket_run_left.gif", "jacket_skill");
        addSprite(1106, "/data/sprites/skills/bulletproofJacket_crunch_right.gif", "jacket_skill");
        addSprite(1107, "/data/sprites/skills/bulletproofJacket_crunch_left.gif", "jacket_skill");
        addSprite(1108, "/data/sprites/skills/bulletproofJacket_down_right.gif", "jacket_skill");
        addSprite(1109, "/data/sprites/skills/bulletproofJacket_down_left.gif", "jacket_skill");
        addSprite(1110, "/data/sprites/skills/bulletproofJacket_jump_right.gif", "jacket_skill");
        addSprite(1111, "/data/sprites/skills/bulletproofJacket_jump_left.gif", "jacket_skill");
        addSprite(1112, "/data/sprites/skills/bulletproofJacket_jump_right_move_down.gif", "jacket_skill");
        addSprite(1113, "/data/sprites/skills/bulletproofJacket_jump_left_move_down.gif", "jacket_skill");
        addSprite(1114, "/data/sprites/skills/bulletproofjacket_jump_right_move_up.gif", "jacket_skill");
        addSprite(1115, "/data/sprites/skills/bulletproofjacket_jump_left_move_up.gif", "jacket_skill");

        addSprite(1199, "/data/sprites/skills/infection.gif", "skill");
        addSprite(1200, "/data/sprites/skills/infection_stand_right.gif", "skill");
        addSprite(1201, "/data/sprites/skills/infection_stand_left.gif", "skill");
        addSprite(1202, "/data/sprites/skills/infection_walk_right.gif", "skill");
        addSprite(1203, "/data/sprites/skills/infection_walk_left.gif", "skill");
        addSprite(1204, "/data/sprites/skills/infection_run_right.gif", "skill");
        addSprite(1205, "/data/sprites/skills/infection_run_left.gif", "skill");
        addSprite(1206, "/data/sprites/skills/infection_crunch_right.gif", "skill");
        addSprite(1207, "/data/sprites/skills/infection_crunch_left.gif", "skill");
        addSprite(1208, "/data/sprites/skills/infection_down_right.gif", "skill");
        addSprite(1209, "/data/sprites/skills/infection_down_left.gif", "skill");
        addSprite(1210, "/data/sprites/skills/infection_jump_right.gif", "skill");
        addSprite(1211, "/data/sprites/skills/infection_jump_left.gif", "skill");
        addSprite(1212, "/data/sprites/skills/infection_jump_right_move_down.gif", "skill");
        addSprite(1213, "/data/sprites/skills/infection_jump_left_move_down.gif", "skill");
        addSprite(1214, "/data/sprites/skills/infection_jump_right_move_up.gif", "skill");
        addSprite(1215, "/data/sprites/skills/infection_jump_left_move_up.gif", "skill");
        

        // creatures
        addSprite(2000, "/data/sprites/creatures/ratYoung_stopped_left.gif", "rat");
        // This block leaves the fourth and fifth id of each ten unused (2004, 2005, 2014, 2015,
        // 2024, 2025). Inside each ten the left variant takes the lower id and right the higher,
        // the reverse of the human blocks above, where right comes first.
        addSprite(2001, "/data/sprites/creatures/ratYoung_stopped_right.gif", "rat");
        addSprite(2002, "/data/sprites/creatures/ratYoung_walk_left.gif", "rat");
        addSprite(2003, "/data/sprites/creatures/ratYoung_walk_right.gif", "rat");
        addSprite(2006, "/data/sprites/creatures/ratYoung_die_left.gif", "rat");
        addSprite(2007, "/data/sprites/creatures/ratYoung_die_right.gif", "rat");

        // Unlike 2000 to 2007 and 2020 to 2027, which share one type string per block, this block
        // gives every id its own type string.
        addSprite(2010, "/data/sprites/creatures/rat_stopped_left.gif", "rat_stand_left");
        addSprite(2011, "/data/sprites/creatures/rat_stopped_right.gif", "rat_stand_right");
        addSprite(2012, "/data/sprites/creatures/rat_walk_left.gif", "rat_walk_left");
        addSprite(2013, "/data/sprites/creatures/rat_walk_right.gif", "rat_walk_right");
        addSprite(2016, "/data/sprites/creatures/rat_die_left.gif", "rat_die_left");
        addSprite(2017, "/data/sprites/creatures/rat_die_right.gif", "rat_die_right");

        addSprite(2020, "/data/sprites/creatures/spider_stopped_left.gif", "spider");
        addSprite(2021, "/data/sprites/creatures/spider_stopped_right.gif", "spider");
        addSprite(2022, "/data/sprites/creatures/spider_walk_left.gif", "spider");
        addSprite(2023, "/data/sprites/creatures/spider_walk_right.gif", "spider");
        addSprite(2026, "/data/sprites/creatures/spider_die_left.gif", "spider");
        addSprite(2027, "/data/sprites/creatures/spider_die_right.gif", "spider");

        // GUI
        addSprite(3000, "/data/sprites/humans/special/waiting.gif", "gui");

        // Printed once the last call returns, whatever happened before. Duplicates have already
        // printed their own lines, and this method does not check whether any GIF decoded to no
        // frames.
        System.out.println("Sprites were initalised...");
    }

    /**
     * Registers every still image under an id and, for most, a group name. Calls do not follow id
     * order; for example, furniture 4056 onward is added after signs 4200 onward. That order
     * decides only textureGroups, whose key order and list order follow the calls.
     */
    public static void initTextures() {

        // ICONS
        addTexture(-2512, "/data/pics/icons/ammo/ammo_syringe.png", "");
        // Every negative id here passes an empty group name, so addTexture stores the image but
        // lists it in no group. These images are reached only through getTexture with the exact
        // id.
        addTexture(-2511, "/data/pics/icons/ammo/ammo_mine_invisible.png", "");
        addTexture(-2510, "/data/pics/icons/ammo/ammo_fusioncell.png", "");
        addTexture(-2509, "/data/pics/icons/ammo/ammo_flametank.png", "");
        addTexture(-2508, "/data/pics/icons/ammo/ammo_rockets.png", "");
        addTexture(-2507, "/data/pics/icons/ammo/ammo_mine_freeze.png", "");
        addTexture(-2506, "/data/pics/icons/ammo/ammo_mine.png", "");
        addTexture(-2505, "/data/pics/icons/ammo/ammo_shotgun.png", "");
        addTexture(-2504, "/data/pics/icons/ammo/ammo_grenades.png", "");
        addTexture(-2503, "/data/pics/icons/ammo/ammo_rifle.png", "");
        addTexture(-2502, "/data/pics/icons/ammo/ammo_handgrenade.png", "");
        addTexture(-2501, "/data/pics/icons/ammo/ammo_pistol.png", "");
        addTexture(-2500, "/data/pics/icons/ammo/ammo_nothing.png", "");

        addTexture(-2205, "/data/pics/icons/weapons/landmine_freeze.png", "");
        addTexture(-2204, "/data/pics/icons/weapons/landmine.png", "");
        addTexture(-2140, "/data/pics/icons/weapons/handgrenade.png", "");
        addTexture(-2131, "/data/pics/icons/weapons/blaster.png", "");
        addTexture(-2130, "/data/pics/icons/weapons/electrogun.png", "");
        addTexture(-2120, "/data/pics/icons/weapons/flamethrower.png", "");
        addTexture(-2113, "/data/pics/icons/weapons/fist.png", "");
        addTexture(-2110, "/data/pics/icons/weapons/sniper.png", "");
        addTexture(-2109, "/data/pics/icons/weapons/sporegun.png", "");
        addTexture(-2108, "/data/pics/icons/weapons/gatling.png", "");
        addTexture(-2107, "/data/pics/icons/weapons/rpg.png", "");
        addTexture(-2106, "/data/pics/icons/weapons/teleporter.png", "");
        addTexture(-2105, "/data/pics/icons/weapons/extinguisher.png", "");
        addTexture(-2103, "/data/pics/icons/weapons/shotgun.png", "");
        addTexture(-2102, "/data/pics/icons/weapons/rifle.png", "");
        addTexture(-2101, "/data/pics/icons/weapons/uzi.png", "");
        addTexture(-2100, "/data/pics/icons/weapons/pistol.png", "");


        addTexture(-1014, "/data/pics/inventory/inv_jar.png", "");
        addTexture(-1013, "/data/pics/inventory/inv_id.png", "");
        addTexture(-1012, "/data/pics/inventory/inv_radar.png", "");
        addTexture(-1011, "/data/pics/inventory/inv_gold_key.png", "");
        addTexture(-1010, "/data/pics/inventory/inv_blue_key.png", "");
        addTexture(-1009, "/data/pics/inventory/inv_red_key.png", "");
        addTexture(-1008, "/data/pics/inventory/inv_invisible_paint.png", "");
        addTexture(-1007, "/data/pics/inventory/inv_coin.png", "");
        addTexture(-1006, "/data/pics/inventory/inv_radaway.png", "");
        addTexture(-1005, "/data/pics/inventory/inv_flashlight.png", "");
        addTexture(-1004, "/data/pics/inventory/inv_immortality.png", "");
        addTexture(-1003, "/data/pics/inventory/inv_booze.png", "");
        addTexture(-1002, "/data/pics/inventory/inv_mucidermin.png", "");
        addTexture(-1001, "/data/pics/inventory/inv_medkit.png", "");
        addTexture(-1000, "/data/pics/inventory/inv_item.png", "");

        addTexture(-302, "/data/pics/icons/difficulty_hard.png", "");
        addTexture(-301, "/data/pics/icons/difficulty_normal.png", "");
        addTexture(-300, "/data/pics/icons/difficulty_easy.png", "");

        addTexture(-270, "/data/pics/icons/talk_bubble.png", "");

        addTexture(-260, "/data/pics/icons/cursor01.png", "");

        addTexture(-200, "/data/pics/icons/key_hint_e.png", "");


        addTexture(-115, "/data/pics/icons/throw.png", "");
        addTexture(-114, "/data/pics/icons/onehanded.png", "");
        addTexture(-113, "/data/pics/icons/nogun.png", "");
        addTexture(-112, "/data/pics/icons/armor.png", "");
        addTexture(-111, "/data/pics/icons/invisible.png", "");
        addTexture(-110, "/data/pics/icons/regeneration.png", "");
        addTexture(-109, "/data/pics/icons/transform.png", "");
        addTexture(-108, "/data/pics/icons/freeze.png", "");
        addTexture(-107, "/data/pics/icons/radiation.png", "");
        addTexture(-106, "/data/pics/icons/corode.png", "");
        addTexture(-105, "/data/pics/icons/drunk.png", "");
        addTexture(-104, "/data/pics/icons/disabled.png", "");
        addTexture(-103, "/data/pics/icons/immortality.png", "");
        addTexture(-102, "/data/pics/icons/infection_cure.png", "");
        addTexture(-101, "/data/pics/icons/infection.png", "");
        addTexture(-100, "/data/pics/icons/burn.png", "");

        // intro -----------------------------------------------------------
        addTexture(-57, "/data/pics/intro/intro07.png", "");
        addTexture(-56, "/data/pics/intro/intro06.png", "");
        addTexture(-55, "/data/pics/intro/intro05.png", "");
        addTexture(-54, "/data/pics/intro/intro04.png", "");
        addTexture(-53, "/data/pics/intro/intro03.png", "");
        addTexture(-52, "/data/pics/intro/intro02.png", "");
        addTexture(-51, "/data/pics/intro/intro01.png", "");

        // Perks ------------------------------------------------------------
        addTexture(-21, "/data/pics/perks/winner.png", "");
        addTexture(-20, "/data/pics/perks/looser.png", "");

        // Screens ----------------------------------------------------------
        addTexture(-10, "/data/pics/screens/end.png", "");
        addTexture(-9, "/data/pics/screens/controls.png", "");
        addTexture(-8, "/data/pics/hom_logo.png", "");
        addTexture(-7, "/data/pics/screens/mucidermin01.png", "");
        addTexture(-6, "/data/pics/screens/infected_head01.png", "");
        addTexture(-5, "/data/pics/screens/christmass_loading.png", "");
        addTexture(-4, "/data/pics/screens/christmass_main.png", "");
        addTexture(-3, "/data/pics/screens/loading.png", "");
        addTexture(-2, "/data/pics/screens/hom_main.png", "");
        // Id -1 is an ordinary entry. getTexture returns null only for ids that were never stored,
        // whether no call used them or their load came back null.
        addTexture(-1, "/data/pics/none.png", "");

        // ITEMS
        addTexture(0, "/data/pics/items/medkit.png", "items");
        // Ids 0 to 12 go under items, while armor 20 and flashlight 29 each get a group of their
        // own. Walking the items list therefore yields only 0 to 12, in this order.
        addTexture(1, "/data/pics/items/immortality.png", "items");
        addTexture(2, "/data/pics/items/mucidermin.png", "items");
        addTexture(3, "/data/pics/items/booze.png", "items");
        addTexture(4, "/data/pics/items/radaway.png", "items");
        addTexture(5, "/data/pics/items/coin.png", "items");
        addTexture(6, "/data/pics/items/invisible_paint.png", "items");
        addTexture(7, "/data/pics/items/key_red.png", "items");
        addTexture(8, "/data/pics/items/key_blue.png", "items");
        addTexture(9, "/data/pics/items/key_gold.png", "items");
        addTexture(10, "/data/pics/items/radar.png", "items");
        addTexture(11, "/data/pics/items/key_id.png", "items");
        addTexture(12, "/data/pics/items/jar.png", "items");

        addTexture(20, "/data/pics/armor/armor_basic.png", "armor");

        addTexture(29, "/data/pics/items/flashlight.png", "items_special");

        addTexture(30, "/data/pics/ammo/ammo_pistol_shells.png", "ammo");
        addTexture(31, "/data/pics/ammo/ammo_rifle_shells.png", "ammo");
        addTexture(32, "/data/pics/ammo/ammo_rifle_grenades.png", "ammo");
        addTexture(33, "/data/pics/ammo/ammo_shotgun_shells.png", "ammo");
        addTexture(34, "/data/pics/ammo/ammo_flamethrower_tank.png", "ammo");
        addTexture(35, "/data/pics/ammo/ammo_rockets.png", "ammo");
        addTexture(36, "/data/pics/ammo/ammo_sniper_cartridge.png", "ammo");
        addTexture(37, "/data/pics/ammo/box_grenades.png", "ammo");
        addTexture(38, "/data/pics/ammo/box_mines.png", "ammo");
        addTexture(39, "/data/pics/ammo/ammo_fusion_cell.png", "ammo");
        addTexture(40, "/data/pics/ammo/box_mines_freeze.png", "ammo");
        // Ammo ids run from 30 to 40 and then jump to 45, so the ammo list ends 39, 40, 45.
        addTexture(45, "/data/pics/ammo/flamethrower_tank.png", "ammo");

        // projectiles
        addTexture(50, "/data/pics/projectiles/bulletPistol.png", "");
        // Projectile ids 50 to 59 are stored without a group, like the negative ids.
        addTexture(51, "/data/pics/projectiles/bulletRifle.png", "");
        addTexture(52, "/data/pics/projectiles/grenadeRifle.png", "");
        addTexture(53, "/data/pics/projectiles/rocket.png", "");
        addTexture(54, "/data/pics/projectiles/shrapnel.png", "");
        addTexture(55, "/data/pics/projectiles/siringe.png", "");
        addTexture(56, "/data/pics/projectiles/plasmaBall.png", "");
        addTexture(57, "/data/pics/projectiles/acidDropl.png", "");
        addTexture(58, "/data/pics/projectiles/freezeBall.png", "");
        addTexture(59, "/data/pics/projectiles/bulletSniper.png", "");

        // Weapons -----------------------------------------------------------
        addTexture(100, "/data/pics/weapons/pistol.png", "weapons");
        addTexture(101, "/data/pics/weapons/uzi.png", "weapons");
        addTexture(102, "/data/pics/weapons/rifle.png", "weapons");
        addTexture(103, "/data/pics/weapons/shotgun.png", "weapons");
        addTexture(104, "/data/pics/weapons/flamethrower.png", "weapons");
        addTexture(105, "/data/pics/weapons/extinguisher.png", "weapons");
        addTexture(106, "/data/pics/weapons/teleporter.png", "weapons");
        addTexture(107, "/data/pics/weapons/rpg.png", "weapons");
        addTexture(108, "/data/pics/weapons/gatling.png", "weapons");
        addTexture(109, "/data/pics/weapons/sporegun.png", "weapons");
        addTexture(110, "/data/pics/weapons/sniper_rifle.png", "weapons");
        addTexture(111, "/data/pics/weapons/pick.png", "weapons");

        addTexture(112, "/data/pics/weapons/hand.png", "weapons");
        addTexture(113, "/data/pics/weapons/hand_back.png", "weapons");
        addTexture(114, "/data/pics/weapons/hand_crunch.png", "weapons");
        addTexture(115, "/data/pics/weapons/hand_crunch_back.png", "weapons");

        addTexture(116, "/data/pics/weapons/hand_lab.png", "weapons");
        addTexture(117, "/data/pics/weapons/hand_lab_back.png", "weapons");
        addTexture(118, "/data/pics/weapons/hand_lab_crunch.png", "weapons");
        addTexture(119, "/data/pics/weapons/hand_lab_crunch_back.png", "weapons");

        addTexture(120, "/data/pics/weapons/flamethrower_gun.png", "weapons");

        addTexture(130, "/data/pics/weapons/soilgun.png", "weapons");
        addTexture(131, "/data/pics/weapons/blaster.png", "weapons");

        // Id 140 passes an empty group name, so it is missing from the weapons list even though
        // the ids on both sides are in it.
        addTexture(140, "/data/pics/weapons/handgrenade.png", "");

        // for other humans
        addTexture(156, "/data/pics/weapons/hand_tech.png", "weapons");
        addTexture(157, "/data/pics/weapons/hand_tech_back.png", "weapons");
        addTexture(158, "/data/pics/weapons/hand_tech_crunch.png", "weapons");
        addTexture(159, "/data/pics/weapons/hand_tech_crunch_back.png", "weapons");

        addTexture(160, "/data/pics/weapons/hand_soldier.png", "weapons");
        addTexture(161, "/data/pics/weapons/hand_soldier_back.png", "weapons");
        addTexture(162, "/data/pics/weapons/hand_soldier_crunch.png", "weapons");
        addTexture(163, "/data/pics/weapons/hand_soldier_crunch_back.png", "weapons");

        addTexture(166, "/data/pics/weapons/hand_guard.png", "weapons");
        addTexture(167, "/data/pics/weapons/hand_guard_back.png", "weapons");
        addTexture(168, "/data/pics/weapons/hand_guard_crunch.png", "weapons");
        addTexture(169, "/data/pics/weapons/hand_guard_crunch_back.png", "weapons");

        addTexture(200, "/data/pics/weapons/mine.png", "weapons");
        addTexture(201, "/data/pics/weapons/mine_tick.png", "weapons");
        addTexture(202, "/data/pics/weapons/mine_freeze.png", "weapons");
        addTexture(203, "/data/pics/weapons/mine_freeze_tick.png", "weapons");
        addTexture(204, "/data/pics/weapons/mine_use.png", "weapons");
        addTexture(205, "/data/pics/weapons/mine_freeze_use.png", "weapons");

        // zombie hands
        addTexture(301, "/data/pics/weapons/zombie_hand.png", "weapons");
        // zombie player
        addTexture(302, "/data/pics/weapons/zombie_hand_player.png", "weapons");

        // soldier zombie
        addTexture(306, "/data/pics/weapons/zombie_soldier_hand.png", "weapons");
        addTexture(307, "/data/pics/weapons/zombie_soldier_hand_back.png", "weapons");

        // PLANTS ----------------------------------------------------------------------------------------------
        addTexture(600, "/data/pics/trees/tree_coniferous_normal.png", "trees");
        addTexture(601, "/data/pics/trees/tree_coniferous_small.png", "trees");
        addTexture(602, "/data/pics/trees/tree_coniferous_christmass.png", "trees");

        addTexture(650, "/data/pics/plants/cactus.png", "plants");
        addTexture(651, "/data/pics/plants/plant.png", "plants");

        // CONTAINERS ----------------------------------------------------------------------------------------------
        addTexture(700, "/data/pics/crates/box_20.png", "boxes");
        addTexture(701, "/data/pics/crates/box_20_01.png", "boxes");
        addTexture(702, "/data/pics/crates/box_40.png", "boxes");
        addTexture(703, "/data/pics/crates/box_40_01.png", "boxes");
        addTexture(704, "/data/pics/crates/box_40_02.png", "boxes");
        addTexture(705, "/data/pics/crates/box_60.png", "boxes");
        addTexture(706, "/data/pics/crates/box_60_01.png", "boxes");
        addTexture(707, "/data/pics/crates/box_80.png", "boxes");
        addTexture(708, "/data/pics/crates/box_80_01.png", "boxes");

        // The crates group is created by 720 here and grows again with ids 800 to 851 and 880, 881
        // further down. Its list reads 720, 721, 722, 723, 800, 801 and so on to 881, in call
        // order.
        addTexture(720, "/data/pics/crates/block_20_01.png", "crates");
        addTexture(721, "/data/pics/crates/block_40_01.png", "crates");
        addTexture(722, "/data/pics/crates/block_40_02.png", "crates");
        addTexture(723, "/data/pics/crates/block_60_01.png", "crates");

        // ROCKS ----------------------------------------------------------------------------------------------
        addTexture(731, "/data/pics/rocks/rock01.png", "rocks");
        addTexture(732, "/data/pics/rocks/rock02.png", "rocks");
        addTexture(733, "/data/pics/rocks/rock03.png", "rocks");
        addTexture(734, "/data/pics/rocks/rock04.png", "rocks");
        addTexture(735, "/data/pics/rocks/rock05.png", "rocks");

        // FACILITY ----------------------------------------------------------------------------------------------
        addTexture(750, "/data/pics/facility/extinguisher.png", "facility");
        addTexture(751, "/data/pics/facility/shower.png", "facility");

        // BARRELS
        addTexture(800, "/data/pics/crates/barrel.png", "crates");
        addTexture(801, "/data/pics/crates/barrel_acid.png", "crates");
        addTexture(802, "/data/pics/crates/barrel_rusted.png", "crates");
        addTexture(803, "/data/pics/crates/barrel_biohazard.png", "crates");
        addTexture(804, "/data/pics/crates/barrel_explosive.png", "crates");
        addTexture(805, "/data/pics/crates/barrel_radioactive.png", "crates");
        addTexture(806, "/data/pics/crates/barrel_black.png", "crates");
        addTexture(850, "/data/pics/crates/barrel_hold.png", "crates");
        addTexture(851, "/data/pics/crates/barrel_black_hold.png", "crates");

        // BARRICADES
        addTexture(880, "/data/pics/crates/barricade_left.png", "crates");
        addTexture(881, "/data/pics/crates/barricade_right.png", "crates");

        // LIGHTS ----------------------------------------------------------------------------------------------------
        addTexture(900, "/data/pics/lights/light01.png", "lights");
        addTexture(901, "/data/pics/lights/corridor_light.png", "lights");
        addTexture(906, "/data/pics/lights/vault_light.png", "lights");
        addTexture(910, "/data/pics/lights/streetLamp.png", "lights");
        addTexture(919, "/data/pics/lights/wall_light.png", "lights");
        addTexture(920, "/data/pics/lights/exit_sign_light_off.png", "lights");
        addTexture(921, "/data/pics/lights/exit_sign_light_on.png", "lights");
        addTexture(922, "/data/pics/lights/exit_left_sign_light_off.png", "lights");
        addTexture(923, "/data/pics/lights/exit_left_sign_light_on.png", "lights");
        addTexture(924, "/data/pics/lights/exit_right_sign_light_off.png", "lights");
        addTexture(925, "/data/pics/lights/exit_right_sign_light_on.png", "lights");
        addTexture(926, "/data/pics/lights/wc_sign_light_off.png", "lights");
        addTexture(927, "/data/pics/lights/wc_sign_light_on.png", "lights");
        addTexture(928, "/data/pics/lights/facility_light_off.png", "lights");
        addTexture(929, "/data/pics/lights/facility_light_on.png", "lights");

        addTexture(950, "/data/pics/lights/torch.png", "lights");

        // WALLS -------------------------------------------------------------------------------------------------------
        addTexture(951, "/data/pics/walls/cave/cave01.png", "caves_walls");
        addTexture(952, "/data/pics/walls/cave/cave02.png", "caves_walls");
        addTexture(953, "/data/pics/walls/cave/cave03.png", "caves_walls");
        addTexture(954, "/data/pics/walls/cave/cave04.png", "caves_walls");
        addTexture(955, "/data/pics/walls/cave/cave05.png", "caves_walls");
        addTexture(956, "/data/pics/walls/cave/cave06.png", "caves_walls");

        addTexture(960, "/data/pics/walls/special/lift_shaft_140x140.png", "special_walls");
        addTexture(961, "/data/pics/walls/special/lift_shaft_200x140.png", "special_walls");
        addTexture(962, "/data/pics/walls/special/lift_rope.png", "special_walls");
        addTexture(963, "/data/pics/walls/special/black80x80.png", "special_walls");

        // CAVE --------------------------------------------------------------------------------------------------------
        addTexture(971, "/data/pics/cave/cave_decor01.png", "caves");
        addTexture(972, "/data/pics/cave/cave_decor02.png", "caves");
        addTexture(973, "/data/pics/cave/cave_decor03.png", "caves");
        addTexture(974, "/data/pics/cave/cave_decor04.png", "caves");
        addTexture(975, "/data/pics/cave/cave_decor05.png", "caves");
        addTexture(976, "/data/pics/cave/cave_decor06.png", "caves");
        addTexture(977, "/data/pics/cave/cave_decor07.png", "caves");
        addTexture(978, "/data/pics/cave/cave_decor08.png", "caves");
        addTexture(979, "/data/pics/cave/cave_decor09.png", "caves");
        addTexture(980, "/data/pics/cave/cave_decor10.png", "caves");
        addTexture(981, "/data/pics/cave/cave_decor11.png", "caves");
        addTexture(982, "/data/pics/cave/cave_decor12.png", "caves");

        // VAULT WALLS ===============================================================
        addTexture(1000, "/data/pics/walls/vault/vault01.png", "vault_walls");
        // Vault ids 1000 to 1026 live in the texture table. The sprite table uses 1000 to 1019 for
        // other animations without any clash.
        addTexture(1001, "/data/pics/walls/vault/vault02.png", "vault_walls");
        addTexture(1002, "/data/pics/walls/vault/vault03.png", "vault_walls");
        addTexture(1003, "/data/pics/walls/vault/vault04.png", "vault_walls");
        addTexture(1004, "/data/pics/walls/vault/vault05.png", "vault_walls");
        addTexture(1005, "/data/pics/walls/vault/vault05_stairs_left.png", "vault_walls");
        addTexture(1006, "/data/pics/walls/vault/vault05_stairs_right.png", "vault_walls");
        addTexture(1007, "/data/pics/walls/vault/vault06.png", "vault_walls");
        addTexture(1008, "/data/pics/walls/vault/vault06_stairs_left.png", "vault_walls");
        addTexture(1009, "/data/pics/walls/vault/vault06_stairs_right.png", "vault_walls");
        addTexture(1010, "/data/pics/walls/vault/vault07.png", "vault_walls");
        addTexture(1011, "/data/pics/walls/vault/vault08.png", "vault_walls");
        addTexture(1012, "/data/pics/walls/vault/vault09.png", "vault_walls");
        addTexture(1013, "/data/pics/walls/vault/vault10.png", "vault_walls");
        addTexture(1014, "/data/pics/walls/vault/vault11.png", "vault_walls");
        addTexture(1015, "/data/pics/walls/vault/vault12.png", "vault_walls");
        addTexture(1016, "/data/pics/walls/vault/vault12_resize_left.png", "vault_walls");
        addTexture(1017, "/data/pics/walls/vault/vault12_resize_right.png", "vault_walls");
        addTexture(1018, "/data/pics/walls/vault/vault13.png", "vault_walls");
        addTexture(1019, "/data/pics/walls/vault/vault14.png", "vault_walls");
        addTexture(1020, "/data/pics/walls/vault/vault12_pool.png", "vault_walls");
        addTexture(1022, "/data/pics/walls/vault/vault10_dark.png", "vault_walls");
        addTexture(1023, "/data/pics/walls/vault/vault03_top.png", "vault_walls");
        addTexture(1024, "/data/pics/walls/vault/vault06_top.png", "vault_walls");
        addTexture(1025, "/data/pics/walls/vault/vault10_top.png", "vault_walls");
        addTexture(1026, "/data/pics/walls/vault/vault10_top_dark.png", "vault_walls");
        // Ids 1027 to 1029 open the supply_walls group inside the vault block. Ids 1060 and 1062
        // are appended later, giving 1027, 1028, 1029, 1060, 1062.
        addTexture(1027, "/data/pics/walls/supply/supply_normal_180x260.png", "supply_walls");
        addTexture(1028, "/data/pics/walls/supply/supply_nofloor_180x260.png", "supply_walls");
        addTexture(1029, "/data/pics/walls/supply/freezer01.png", "supply_walls");

        addTexture(1050, "/data/pics/walls/vault/wall_break01.png", "vault_walls_breaks");
        addTexture(1051, "/data/pics/walls/vault/wall_break02.png", "vault_walls_breaks");

        addTexture(1060, "/data/pics/walls/supply/supply_double_space_360x260.png", "supply_walls");
        addTexture(1062, "/data/pics/walls/supply/stripes01.png", "supply_walls");

        // Edge files are spread over four groups (walls_edges, walls_edges_vert,
        // walls_edges_bottom and walls_edges_bg). Each list ends up in ascending id order only
        // because the calls are written in that order.
        addTexture(1068, "/data/pics/walls/edges/edge_top_20.png", "walls_edges");
        addTexture(1069, "/data/pics/walls/edges/edge_top_60.png", "walls_edges");
        addTexture(1070, "/data/pics/walls/edges/edge_top_120.png", "walls_edges");
        addTexture(1071, "/data/pics/walls/edges/edge_top_240.png", "walls_edges");
        addTexture(1072, "/data/pics/walls/edges/edge_top_360.png", "walls_edges");

        addTexture(1080, "/data/pics/walls/edges/edge_vertical_60.png", "walls_edges_vert");
        addTexture(1081, "/data/pics/walls/edges/edge_vertical_120.png", "walls_edges_vert");
        addTexture(1082, "/data/pics/walls/edges/edge_vertical_240.png", "walls_edges_vert");
        addTexture(1083, "/data/pics/walls/edges/edge_vertical_360.png", "walls_edges_vert");

        addTexture(1090, "/data/pics/walls/edges/edge_bottom_20.png", "walls_edges_bottom");
        addTexture(1091, "/data/pics/walls/edges/edge_bottom_60.png", "walls_edges_bottom");
        addTexture(1092, "/data/pics/walls/edges/edge_bottom_120.png", "walls_edges_bottom");
        addTexture(1093, "/data/pics/walls/edges/edge_bottom_240.png", "walls_edges_bottom");
        addTexture(1094, "/data/pics/walls/edges/edge_bottom_360.png", "walls_edges_bottom");

        addTexture(1095, "/data/pics/walls/edges/edge_bottom_20_back.png", "walls_edges_bg");
        addTexture(1096, "/data/pics/walls/edges/edge_bottom_60_back.png", "walls_edges_bg");
        addTexture(1097, "/data/pics/walls/edges/edge_60x60_back.png", "walls_edges_bg");
        addTexture(1098, "/data/pics/walls/edges/edge_60x120_back.png", "walls_edges_bg");
        addTexture(1099, "/data/pics/walls/edges/edge_60x240_back.png", "walls_edges_bg");

        // LAB WALLS
        addTexture(1100, "/data/pics/walls/lab/lab_corridor01.png", "lab_walls");
        addTexture(1101, "/data/pics/walls/lab/lab_corridor02.png", "lab_walls");
        addTexture(1102, "/data/pics/walls/lab/lab_corridor_nofloor.png", "lab_walls");
        addTexture(1108, "/data/pics/walls/lab/lab_main04.png", "lab_walls");
        addTexture(1109, "/data/pics/walls/lab/lab_main05.png", "lab_walls");
        addTexture(1110, "/data/pics/walls/lab/lab_main05_nofloor.png", "lab_walls");
        addTexture(1111, "/data/pics/walls/lab/lab_main06.png", "lab_walls");
        addTexture(1112, "/data/pics/walls/lab/lab_resize_left.png", "lab_walls");
        addTexture(1113, "/data/pics/walls/lab/lab_stairs_right.png", "lab_walls");
        addTexture(1114, "/data/pics/walls/lab/lab_resize_right.png", "lab_walls");
        addTexture(1115, "/data/pics/walls/lab/lab_stairs_left.png", "lab_walls");

        // FILTRATION WALLS
        addTexture(1120, "/data/pics/walls/tubes/filtration01.png", "tubes");
        addTexture(1121, "/data/pics/walls/tubes/filtration02.png", "tubes");
        addTexture(1122, "/data/pics/walls/tubes/filtration03.png", "tubes");
        addTexture(1123, "/data/pics/walls/tubes/filtration04.png", "tubes");
        addTexture(1124, "/data/pics/walls/tubes/filtration05.png", "tubes");
        addTexture(1125, "/data/pics/walls/tubes/tube_floor_left.png", "tubes");
        addTexture(1126, "/data/pics/walls/tubes/tube_floor_right.png", "tubes");

        // SEWERS
        addTexture(1150, "/data/pics/walls/sewer/pipe_inside01.png", "sewer");
        addTexture(1151, "/data/pics/walls/sewer/pipe_outside01.png", "sewer");
        addTexture(1152, "/data/pics/walls/sewer/pipe_inside02.png", "sewer");
        addTexture(1153, "/data/pics/walls/sewer/pipe_outside02.png", "sewer");
        addTexture(1160, "/data/pics/walls/sewer/pipe_front01.png", "sewer");
        addTexture(1161, "/data/pics/walls/sewer/pipe_front02.png", "sewer");
        addTexture(1166, "/data/pics/walls/sewer/grid01.png", "sewer");
        addTexture(1170, "/data/pics/walls/sewer/corridor01.png", "sewer");
        addTexture(1171, "/data/pics/walls/sewer/corridor02.png", "sewer");
        addTexture(1172, "/data/pics/walls/sewer/corridor03.png", "sewer");
        addTexture(1173, "/data/pics/walls/sewer/corridor04.png", "sewer");
        addTexture(1174, "/data/pics/walls/sewer/corridor05.png", "sewer");
        addTexture(1175, "/data/pics/walls/sewer/corridor06.png", "sewer");
        addTexture(1176, "/data/pics/walls/sewer/corridor07.png", "sewer");
        addTexture(1177, "/data/pics/walls/sewer/corridor08.png", "sewer");

        // OUTSIDE
        addTexture(1190, "/data/pics/walls/outside/out_night01.png", "outside");
        // TRAPS -----------------------------------------------------------------------------------------------------------
        addTexture(1200, "/data/pics/traps/acid_pool.png", "traps");
        addTexture(1201, "/data/pics/traps/radioactive_pool.png", "traps");
        addTexture(1202, "/data/pics/traps/water_pool.png", "traps");

        // TOILET
        addTexture(1300, "/data/pics/toilets/wc_classic.png", "toilets");
        addTexture(1301, "/data/pics/toilets/wc_pisoar.png", "toilets");


        // DOORS -----------------------------------------------------------------------------------------------------------
        addTexture(1400, "/data/pics/doors/lab_door01.png", "doors");
        addTexture(1401, "/data/pics/doors/lab_door02.png", "doors");
        addTexture(1402, "/data/pics/doors/lab_door03.png", "doors");
        addTexture(1403, "/data/pics/doors/lab_door04.png", "doors");

        addTexture(1408, "/data/pics/doors/ventilation_cover.png", "doors");
        addTexture(1409, "/data/pics/doors/ventilation_uncover.png", "doors");

        addTexture(1410, "/data/pics/doors/vault_door01.png", "doors");

        addTexture(1411, "/data/pics/doors/lift_door_closed.png", "doors");
        // Id 1412 loads the same path as 1411. The file is read and converted twice, and each id
        // holds its own image.
        addTexture(1412, "/data/pics/doors/lift_door_closed.png", "doors");

        addTexture(1417, "/data/pics/doors/vault_escape_door_closed.png", "doors");
        addTexture(1418, "/data/pics/doors/vault_escape_door_open.png", "doors");

        addTexture(1420, "/data/pics/doors/old_door.png", "doors");
        addTexture(1421, "/data/pics/doors/blue_door.png", "doors");
        addTexture(1422, "/data/pics/doors/red_door.png", "doors");
        addTexture(1423, "/data/pics/doors/room_door01.png", "doors");
        addTexture(1424, "/data/pics/doors/emergency_door01.png", "doors");
        addTexture(1425, "/data/pics/doors/orange_door.png", "doors");

        addTexture(1426, "/data/pics/doors/toilet_female.png", "doors");
        addTexture(1427, "/data/pics/doors/toilet_male.png", "doors");


        addTexture(1430, "/data/pics/doors/electronic_door_open.png", "doors");
        addTexture(1431, "/data/pics/doors/electronic_door_closed.png", "doors");

        // DECORS ------------------------------------------------------------------------------------------------------------
        addTexture(1500, "/data/pics/decors/painting01.png", "decors");
        addTexture(1501, "/data/pics/decors/painting02.png", "decors");
        addTexture(1502, "/data/pics/decors/painting03.png", "decors");

        addTexture(1503, "/data/pics/decors/seed_poster.png", "decors");

        addTexture(1504, "/data/pics/decors/mucidermin01.png", "decors");
        addTexture(1505, "/data/pics/decors/mucidermin02.png", "decors");

        addTexture(1506, "/data/pics/decors/infected_head01.png", "decors");
        addTexture(1507, "/data/pics/decors/infected_head02.png", "decors");

        addTexture(1510, "/data/pics/decors/poster_girl.png", "decors");
        addTexture(1511, "/data/pics/decors/poster_small_pk01.png", "decors");

        addTexture(1512, "/data/pics/decors/poster_fungi01.png", "decors");
        addTexture(1513, "/data/pics/decors/poster_fungi02.png", "decors");
        addTexture(1514, "/data/pics/decors/poster_fungi03.png", "decors");

        addTexture(1599, "/data/pics/decors/ws_logo_sm.png", "decors");

        // WATER -------------------------------------------------------------------------------------------------------------
        addTexture(1600, "/data/pics/water/water_20_40.png", "water");
        addTexture(1601, "/data/pics/water/water_40_40.png", "water");
        addTexture(1602, "/data/pics/water/water_60_40.png", "water");
        addTexture(1603, "/data/pics/water/water_120_40.png", "water");
        addTexture(1604, "/data/pics/water/water_360_40.png", "water");
        // ACID
        addTexture(1610, "/data/pics/water/acid_20_40.png", "acid");
        addTexture(1611, "/data/pics/water/acid_40_40.png", "acid");
        addTexture(1612, "/data/pics/water/acid_60_40.png", "acid");
        addTexture(1613, "/data/pics/water/acid_120_40.png", "acid");
        addTexture(1614, "/data/pics/water/acid_360_40.png", "acid");

        // PIPES ---------------------------------------------------------------------------------------------------------------
        addTexture(1700, "/data/pics/pipes/pipe_corner01.png", "pipes");
        addTexture(1701, "/data/pics/pipes/pipe_corner02.png", "pipes");
        addTexture(1702, "/data/pics/pipes/pipe_corner03.png", "pipes");
        addTexture(1703, "/data/pics/pipes/pipe_corner04.png", "pipes");

        addTexture(1710, "/data/pics/pipes/pipe_horizont_60.png", "pipes");
        addTexture(1711, "/data/pics/pipes/pipe_horizont_120.png", "pipes");

        addTexture(1720, "/data/pics/pipes/pipe_vertical_60.png", "pipes");
        addTexture(1721, "/data/pics/pipes/pipe_vertical_120.png", "pipes");

        addTexture(1731, "/data/pics/pipes/pipe_horizont_end_left.png", "pipes");
        addTexture(1732, "/data/pics/pipes/pipe_horizont_end_right.png", "pipes");

        addTexture(1741, "/data/pics/pipes/pipe_vertical_end_bottom.png", "pipes");
        addTexture(1742, "/data/pics/pipes/pipe_vertical_end_top.png", "pipes");

        // MISC ----------------------------------------------------------------------------------------------------------------
        addTexture(1800, "/data/pics/misc/ladder01.png", "misc");
        addTexture(1801, "/data/pics/misc/ladder02.png", "misc");
        addTexture(1806, "/data/pics/misc/bridge.png", "misc");
        addTexture(1807, "/data/pics/misc/bridge_180.png", "misc");

        addTexture(1810, "/data/pics/misc/teddyBear.png", "misc");

        addTexture(1820, "/data/pics/misc/shield_left.png", "misc");
        addTexture(1821, "/data/pics/misc/shield_right.png", "misc");
        addTexture(1822, "/data/pics/misc/shield_hold_left.png", "misc");
        addTexture(1823, "/data/pics/misc/shield_hold_right.png", "misc");

        // MEDICAL ---------------------------------------------------------------------------------------------------------------
        addTexture(2000, "/data/pics/medical/embryo_blue.png", "medical");
        addTexture(2001, "/data/pics/medical/embryo_green.png", "medical");
        addTexture(2002, "/data/pics/medical/infected_human_geen.png", "medical");

        addTexture(2050, "/data/pics/medical/erlen_flask_empty.png", "medical");
        addTexture(2051, "/data/pics/medical/erlen_flask_yellow.png", "medical");
        addTexture(2052, "/data/pics/medical/erlen_flask_green.png", "medical");
        addTexture(2060, "/data/pics/medical/microscope.png", "medical");

        // CORPSES --------------------------------------------------------------------------------------------
        addTexture(2200, "/data/pics/corpses/soldier_dead.png", "corpses");
        addTexture(2201, "/data/pics/corpses/scientist_dead.png", "corpses");
        addTexture(2202, "/data/pics/corpses/zombie_dead.png", "corpses");
        addTexture(2203, "/data/pics/corpses/guard_dead.png", "corpses");
        addTexture(2204, "/data/pics/corpses/alien_dead_fung.png", "corpses");

        // FUNGI ------------------------------------------------------------------------------------------------
        addTexture(3200, "/data/pics/fungi/mold01.png", "fungi");
        addTexture(3201, "/data/pics/fungi/mold_top01.png", "fungi");

        // ALTARS ----------------------------------------------------------------------------------------------------
        addTexture(3300, "/data/pics/fungi/fungal_altar.png", "fungi");

        // Machines -----------------------------------------------------------------------------------------------------------
        addTexture(4000, "/data/pics/machines/switch_off.png", "machines");
        addTexture(4001, "/data/pics/machines/switch_on.png", "machines");
        addTexture(4002, "/data/pics/machines/switch_access_denied.png", "machines");

        addTexture(4008, "/data/pics/machines/generator_off.png", "machines");
        addTexture(4009, "/data/pics/machines/generator_on.png", "machines");

        addTexture(4010, "/data/pics/machines/vending01.png", "machines");
        addTexture(4013, "/data/pics/machines/freezer_closed.png", "machines");
        addTexture(4014, "/data/pics/machines/freezer_open.png", "machines");

        addTexture(4015, "/data/pics/machines/lift_closed.png", "machines");
        addTexture(4016, "/data/pics/machines/lift_open_left.png", "machines");
        addTexture(4017, "/data/pics/machines/lift_open_right.png", "machines");

        addTexture(4018, "/data/pics/machines/lift_main_closed.png", "machines");
        addTexture(4019, "/data/pics/machines/lift_main_open.png", "machines");
        addTexture(4020, "/data/pics/machines/lift_small_closed.png", "machines");
        addTexture(4021, "/data/pics/machines/lift_small_open.png", "machines");

        // Id 4029 goes to the group special and 4030 to 4032 to pc, both keys distinct from
        // special_walls and machines. These ids are therefore absent from the machines list that
        // surrounds them.
        addTexture(4029, "/data/pics/machines/teleport.png", "special");
        addTexture(4030, "/data/pics/machines/pc_black.png", "pc");
        addTexture(4031, "/data/pics/machines/pc_blue.png", "pc");
        addTexture(4032, "/data/pics/machines/pc_ubuntu.png", "pc");
        addTexture(4035, "/data/pics/machines/microwave_owen_off.png", "machines");
        addTexture(4036, "/data/pics/machines/microwave_owen_on.png", "machines");

        addTexture(4040, "/data/pics/machines/robot_machinarium.png", "robots");

        // LAB ---------------------------------------------------------------------------------------------------------------
        addTexture(4050, "/data/pics/lab/table01_120.png", "lab");
        addTexture(4051, "/data/pics/lab/table01_60.png", "lab");
        addTexture(4052, "/data/pics/lab/cabinet01_60.png", "lab");
        addTexture(4053, "/data/pics/lab/table_pc.png", "lab");

        // SIGNS -------------------------------------------------------------------------------------------------------------
        addTexture(4200, "/data/pics/signs/subject_K033.png", "signs");
        addTexture(4201, "/data/pics/signs/subject_K034.png", "signs");
        addTexture(4202, "/data/pics/signs/subject_K035.png", "signs");
        addTexture(4206, "/data/pics/signs/red_yellow_stripes.png", "signs");

        // FURNITURE ---------------------------------------------------------------------------------------------------------------
        addTexture(4056, "/data/pics/furniture/chairOffice01.png", "furniture");
        // Furniture ids 4056 to 4064 are lower than the sign ids but are added after them. In
        // textureGroups the key furniture therefore comes after lab and signs in iteration order.
        addTexture(4057, "/data/pics/furniture/sofa.png", "furniture");
        addTexture(4058, "/data/pics/furniture/bed.png", "furniture");
        addTexture(4059, "/data/pics/furniture/lamp.png", "furniture");
        addTexture(4060, "/data/pics/furniture/nightTable.png", "furniture");
        addTexture(4061, "/data/pics/furniture/locker.png", "furniture");
        addTexture(4062, "/data/pics/furniture/table01.png", "furniture");
        addTexture(4063, "/data/pics/furniture/bench.png", "furniture");
        addTexture(4064, "/data/pics/furniture/bench_higher.png", "furniture");
        
        // SOIL  -------------------------------------------------------------------------------------------------------------
        addTexture(5000, "/data/pics/soil/rat_lair.png", "soil");
        addTexture(5001, "/data/pics/soil/rat_lair_bg.png", "soil");

        System.out.println("Textures were initalised...");
    }

    /**
     * Decodes the whole GIF before looking at the id, so a duplicate still costs a full read and
     * decode before its frames are dropped. The int index is narrowed to short for both maps, so
     * ids outside the short range wrap onto other ids.
     */
    public static void addSprite(int index, String path, String type) {
        // Whatever convertGIFtoImageFrames returns is stored as is, so a GIF that yields no frames
        // leaves an empty list under the id.
        ArrayList<ImageFrame> frames = GIFtoFrames.convertGIFtoImageFrames(FileSystem.getInputStreamFromResource(path));

        // Only the short key is checked. 65537 narrows to 1, so it would count as a duplicate of
        // id 1 rather than as a new id.
        if (!sprites.containsKey((short) index)) {

            // Both puts use the same short key, which keeps sprites and spriteTypes holding the
            // same id set.
            sprites.put((short) index, frames);
            spriteTypes.put((short) index, type);

        } else {
            // The second call's frames and its type argument are both discarded; the earlier pair
            // stays untouched.
            System.out.println("Frames index duplicate!!! -> " + index);
        }
    }

    /**
     * Builds a one-row image by drawing one font frame per character, left to right, and returns
     * null for an empty string. The sprite must exist with at least one frame, because the width
     * of frame 0 is read without a null check and sets the cell size for every character.
     */
    public static BufferedImage getGraphicalTextFromSprite(int spriteID, String text, Color col) {
        if (!text.isEmpty()) {

            BufferedImage firstChar = getActualFrameFromSprite(spriteID, 0);
            // Each cell is one pixel narrower than the glyph frame, so neighbouring glyphs overlap
            // by one column. With 8-pixel frames the step is 7 and "AB" gets a 14-pixel canvas. B
            // is drawn over x 7 to 14, so its column at x 14 falls outside.
            int width = firstChar.getWidth() - 1;

            // Height comes from frame 0 alone and width from text length times the step, so glyph
            // frames larger than frame 0 are clipped. A new TYPE_INT_ARGB image starts fully
            // transparent, which is why skipped characters come out as empty cells.
            BufferedImage combined = new BufferedImage(width * text.length(), firstChar.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g = combined.getGraphics();
            for (int i = 0; i < text.length(); i++) {

                // The char is narrowed to a byte, so only its low 8 bits count. Codes 128 to 255
                // become negative and are skipped like a space. Higher code points wrap into the
                // font range: U+0151 (337) becomes 81 and draws frame 48, the same frame as 'Q'.
                int c = (byte) text.charAt(i);

                // font frames start at '!' (code 33); lower codes such as space are left blank
                if (c - 33 >= 0) {

                    // With frame index equal to the code minus 33, 'A' (65) takes frame 32.
                    // getActualFrameFromSprite clamps any index past the last frame, so characters
                    // beyond the font's range all draw its final glyph instead of failing.
                    BufferedImage charImage = getActualFrameFromSprite(spriteID, c - 33);
                    // Magenta pixels in the glyph are swapped for col before drawing, again on
                    // every call and for every character. The colour is therefore chosen per
                    // string and never stored in the font frames held here.
                    charImage = Images.replaceColor(charImage, Color.MAGENTA, col);
                    // Cell i starts at i times the step whether or not an earlier character was
                    // drawn, so a skipped character still leaves a one-cell gap.
                    g.drawImage(charImage, i * width, 0, null);

                }
            }
            return combined;
        }
        // An empty string returns null. The row-splitting methods pass this straight back when
        // their text is shorter than the break size.
        return null;
    }

    /**
     * Splits text into fixed-length chunks with no regard to spaces and stacks them as rows. Text
     * shorter than maxBreakSize goes to the one-row method unchanged. A chunk closes only once its
     * count exceeds maxBreakSize, so full chunks hold maxBreakSize + 1 characters: with 4 and
     * "ABCDEFGHIJ" the rows are "ABCDE" and "FGHIJ".
     */
    public static BufferedImage getGraphicalTextFromSpriteLengthStrict(int spriteID, String text, Color col, int maxBreakSize, boolean centered) {
        // Text of exactly maxBreakSize characters does not take this return; it goes through the
        // loop and comes out as a single row closed by the last-character test.
        if (text.length() < maxBreakSize) return getGraphicalTextFromSprite(spriteID, text, col);

        ArrayList<String> lines = new ArrayList<>();
        int lineSize = 0;
        int longest = 0;
        String line = "";
        for (int i = 0; i < text.length(); i++) {
            lineSize++;
            line += text.charAt(i);
            // The last-character test flushes the leftover chunk, so a tail shorter than a full
            // chunk still becomes its own row, and every row holds at least one character.
            if (lineSize > maxBreakSize || i == text.length()-1) {

                // longest counts characters, not pixels; multiplied by the step it gives the
                // canvas width. A shorter last row leaves empty space at its right unless
                // centered.
                if (lineSize > longest) longest = lineSize;
                lines.add(line);

                line = "";
                lineSize = 0;
            }
        }

        // Step and row height come from frame 0 of the font, the same values the one-row method
        // uses for each row, so each row image fits its slot on the canvas.
        BufferedImage firstChar = getActualFrameFromSprite(spriteID, 0);
        int width = firstChar.getWidth() - 1;
        int height = firstChar.getHeight();

        // With empty text and a maxBreakSize of zero or less, the loop adds no rows and longest
        // stays 0. The BufferedImage constructor then rejects the zero-size canvas with an
        // IllegalArgumentException.
        BufferedImage combined = new BufferedImage(width * longest, height * lines.size(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = combined.getGraphics();

        int i = 0;
        for (String l : lines) {
            BufferedImage lineImg = getGraphicalTextFromSprite(spriteID, l, col);
            // Centering uses integer division: with step 7, longest 5 and a two-character row, x
            // is 35/2 - 14/2 = 17 - 7 = 10, so odd leftovers round toward the left.
            if (centered) g.drawImage(lineImg, width * longest / 2 - lineImg.getWidth() / 2, i * height, null);
            else g.drawImage(lineImg, 0, i * height, null);
            i++;
        }

        return combined;
    }

    /**
     * Word-wraps at spaces. A row closes at the first space reached after it has grown past
     * minBreakSize characters, so every row but the last has at least minBreakSize + 1 characters,
     * and a run with no space stays on one row however long it gets. With 5 and "HELLO BIG WORLD
     * AGAIN" the rows are "HELLO ", "BIG WORLD " and "AGAIN", and longest is 10.
     */
    public static BufferedImage getGraphicalTextFromSprite(int spriteID, String text, Color col, int minBreakSize, boolean centered) {
        // Shorter text goes straight to the one-row method, as in the fixed-length variant, so an
        // empty string returns null here as well.
        if (text.length() < minBreakSize) return getGraphicalTextFromSprite(spriteID, text, col);

        ArrayList<String> lines = new ArrayList<>();
        int lineSize = 0;
        int longest = 0;
        String line = "";
        for (int i = 0; i < text.length(); i++) {
            lineSize++;
            line += text.charAt(i);
            // The space that closes a row stays at its end and counts toward its length. A
            // centered row ending in a space is drawn half a cell left of where its visible
            // letters alone would place it.
            if ((lineSize > minBreakSize && text.charAt(i) == ' ') || i == text.length()-1) {

                if (lineSize > longest) longest = lineSize;
                lines.add(line);

                line = "";
                lineSize = 0;
            }
        }

        BufferedImage firstChar = getActualFrameFromSprite(spriteID, 0);
        int width = firstChar.getWidth() - 1;
        int height = firstChar.getHeight();

        // Sized the same way as the fixed-length variant, with the width taken from the longest
        // row including its trailing space. With empty text and a minBreakSize of zero or less, no
        // rows are added and the zero-size canvas makes the constructor throw
        // IllegalArgumentException.
        BufferedImage combined = new BufferedImage(width * longest, height * lines.size(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = combined.getGraphics();

        int i = 0;
        for (String l : lines) {
            BufferedImage lineImg = getGraphicalTextFromSprite(spriteID, l, col);
            if (centered) g.drawImage(lineImg, width * longest / 2 - lineImg.getWidth() / 2, i * height, null);
            else g.drawImage(lineImg, 0, i * height, null);
            i++;
        }

        return combined;
    }

    /**
     * Returns the stored type string, or an empty string for an id never registered. The int is
     * narrowed to short as in addSprite, so an out-of-range id can land on a real entry.
     */
    public static String getSpriteType(int spriteID) {
        Short id = (short) spriteID;
        if (spriteTypes.containsKey(id)) {
            return spriteTypes.get(id);
        } else return "";
    }

    /**
     * Returns 0 both for an unknown id and for a GIF that decoded to no frames, so a result of 0
     * must be checked before it is used as a divisor or modulus.
     */
    public static int getSpriteLength(int spriteID) {
        Short id = (short) spriteID;
        if (sprites.containsKey(id)) {
            return sprites.get(id).size();
        } else return 0;
    }

    /**
     * Returns the image of frame pos, or null for an unknown id or an empty frame list. Indexes
     * past the end are clamped, so with 4 frames pos 9 returns frame 3. A negative pos is not
     * clamped and makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public static BufferedImage getActualFrameFromSprite(int spriteID, int pos) {
        Short id = (short) spriteID;
        if (sprites.containsKey(id)) {

            ArrayList<ImageFrame> frames = sprites.get(id);

            if (frames.size() > 0) {
                // Only the local copy of pos is changed; the caller's value stays as passed.
                if (pos > frames.size() - 1) pos = frames.size() - 1;
                return frames.get(pos).getImage();
            }

        }
        return null;
    }

    /**
     * Loads a still image, converts it with Images.toCompatibleImage, and stores it under index
     * and, when GroupName is non-empty, under that group. A null result skips everything without a
     * message: no entry and no group change. A duplicate index keeps the first image and leaves
     * the groups untouched, so no group lists an id twice.
     */
    private static void addTexture(int index, String path, String GroupName) {
        BufferedImage texture = Images.toCompatibleImage(FileSystem.tryToGetImage(path));

        if (texture != null) {
            if (!textures.containsKey((short) index)) {
                textures.put((short) index, texture);
                if (!GroupName.isEmpty()) {
                    // The first id added under a new name creates its list and fixes that group's
                    // place in the LinkedHashMap. Later ids under the same name are appended in
                    // call order.
                    if (textureGroups.containsKey(GroupName)) {
                        textureGroups.get(GroupName).add((short) index);
                    } else {
                        ArrayList<Short> names = new ArrayList<>();
                        names.add((short) index);
                        textureGroups.put(GroupName, names);
                    }
                }

            } else {
                // Duplicates are only reported on the console; the call returns normally and the
                // earlier image and group entry stay.
                System.out.println("Texture index duplicate!!! -> " + index);
            }
        }

    }

    /**
     * Returns the stored image, or prints a line and returns null for an id never stored, which
     * includes ids whose file failed to load. The int is narrowed to short first, so 70000 is
     * looked up as 4464. The map hands back the same BufferedImage object on every call, so
     * drawing onto it changes it for every later caller.
     */
    public static BufferedImage getTexture(int index) {
        Short id = (short) index;
        if (textures.containsKey(id)) {
            return textures.get(id);
        } else {
            System.out.println("getTexture - texture not exists -> " + index);
        }
        return null;
    }

}
