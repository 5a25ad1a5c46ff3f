/*
 * Defines the fixed catalogue of weapons as enum constants, each built from one long positional
 * argument list: seventeen shared display and handling values, then an eleven-value block for the
 * primary fire mode and an identical block for the secondary mode. The constructor only copies
 * these values into fields, narrowing a few ints to short or byte. The set of weapons and all
 * their numbers are therefore fixed when the class loads, and the rest of the game reads them
 * through the fields. Nothing is computed or checked, so every entry's argument order must match
 * the constructor exactly.
 */
package hom;

/**
 * The punch and hand entries pass an empty weaponObjectClass and a defaultTargetAngle of 90, while
 * every other entry passes null for that angle.
 */
public enum Guns {
	punchPlayer		("Punch",false,112,113, 114, 115,-2113,-200,"",1,-20,-3,4,10,90,true,false,
					-1,"MeleePunch",10,25,"",0,0,1, 1,Sounds.PUNCH,-2500,
					3,"HandGrenade",25,50,"handgrenade",7,0,1, 1,Sounds.PUNCH,-2502),
	punchSoldier	("Punch",false,160,161, 162, 163,-2113,-200,"",1,-20,-3,4,10,90,true,false,
					-1,"MeleePunch",10,25,"",0,0,1, 1,Sounds.PUNCH,-2500,
					3,"HandGrenade",25,50,"handgrenade",7,0,1, 1,Sounds.PUNCH,-2502),
	punchLabcoat	("Punch",false,116,117, 118, 119,-2113,-200,"",1,-20,-3,4,10,90,true,false,
					-1,"MeleePunch",10,25,"",0,0,1, 1,Sounds.PUNCH,-2500,
					-1,"MeleePunch",20,25,"",0,0,1, 1,Sounds.PUNCH,-2500),
	punchTechnician	("Punch",false,156,157, 158, 159,-2113,-200,"",1,-20,-3,4,10,90,true,false,
					-1,"MeleePunch",10,25,"",0,0,1, 1,Sounds.PUNCH,-2500,
					-1,"MeleePunch",20,25,"",0,0,1, 1,Sounds.PUNCH,-2500),
	punchGuard		("Punch",false,166,167, 168, 169,-2113,-200,"",1,-20,-3,4,10,90,true,false,
					-1,"MeleePunch",10,25,"",0,0,1, 1,Sounds.PUNCH,-2500,
					-1,"MeleePunch",20,25,"",0,0,1, 1,Sounds.PUNCH,-2500),
	/**
	 * handZombie and handPlayer pass null back textures, so backTexID and crunchBackTexID are null
	 * for them and any reader of those Integer fields has to allow null.
	 */
	handZombie		("Hand",false,301,null,301,null,-2113,-200,"",3,-17,0,3,10,90,true,false,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500),
	handPlayer		("Hand",false,302,null,302,null,-2113,-200,"",3,-17,0,3,10,90,true,false,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500),
	handSoldier		("Hand",false,306,307,306,307,-2113,-200,"",3,-17,0,3,10,90,true,false,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500,
					0,"MeleeZombiePunch",20,25,"",0,0, 1, 1,Sounds.PUNCH,-2500),
	electrogun		("Electrogun",false,130,null, 130,null,-2130,615,"ItemWeaponPortalGun",12,-10,0,30,50,null,false,true,
					1,"BulletPistol",30,50,"cartridge",19,0,1, 1,Sounds.PISTOL_SHOT,-2500,
					1,"BulletPistol",30,50,"cartridge",19,0,1, 1,Sounds.PISTOL_SHOT,-2500),
	uzi				("Uzi",false,101,null, 101,null,-2101,606,"ItemWeaponUzi",10,-5,0,30,40,null,true,false,
					1,"BulletMachine",0,40,"bullet",10,5,1, 1,Sounds.UZI_SHOT,-2503,
					3,"HandGrenade",25,50,"handgrenade",7,0,1, 1,Sounds.PUNCH,-2502),
	sporegun		("Sporegun",false,109,null, 109,null,-2109,614,"ItemWeaponSporegun",12,-10,0,30,50,null,false,false,
					1,"BulletSporegun",30,50,"siringe",19,0,1, 1,Sounds.SPOREGUN_SHOT,-2512,
					1,"BulletSporegun",30,50,"siringe",19,0,1, 1,Sounds.SPOREGUN_SHOT,-2512),
	sniperrifle		("Sniper rifle",false,110,null, 110,null,-2110,611,"ItemWeaponSniperRifle",12,-12,-1,30,60,null,false,false,
					1,"BulletSniper",40,100,"cartridge",19,0,1, 1,Sounds.RIFLE_SHOT,-2500,
					1,"BulletSniper",40,100,"cartridge",19,0,1, 1,Sounds.RIFLE_SHOT,-2500),
	/**
	 * Traced through the constructor, the primary block reads mode 1, class BulletShotgun, delay
	 * 20, speed 35, ammo shell, duration 10, dispersion 3, pcs 10, ammo cost 1, then sound and
	 * ammo icon; the secondary block differs only by a delay of 2.
	 */
	shotgun			("Shotgun",false,103,null, 103,null,-2103,604,"ItemWeaponShotgun",12,-5,0,30,45,null,false,false,
					1,"BulletShotgun",20,35,"shell",10,3,10, 1,Sounds.SHOTGUN_SHOT,-2505,
					1,"BulletShotgun",2,35,"shell",10,3,10, 1,Sounds.SHOTGUN_SHOT,-2505),
	/**
	 * The mine, minefreeze, handgrenade and extinguisher entries are the ones passing true for
	 * removeAfterDepletion; here the secondary mode builds a different class (MineInvisible) from
	 * the same mine ammo.
	 */
	mine			("Land mine",true,204,null, 204,null,-2204,612,"ItemWeaponMine",0,0,0,30,40,null,true,false,
					1,"Mine",20,30,"mine",10,0, 1, 1,Sounds.MINE_DEPLOY,-2506,
					1,"MineInvisible",20,30,"mine",10,0, 1, 1,Sounds.MINE_DEPLOY,-2511),
	minefreeze		("Land mine freeze",true,205,null, 205,null,-2205,612,"ItemWeaponMineFreeze",0,0,0,30,40,null,true,false,
					1,"MineFreeze",20,30,"mine_freeze",10,0, 1, 1,Sounds.MINE_DEPLOY,-2507,
					1,"MineFreezeInvisible",20,30,"mine_freeze",10,0, 1, 1,Sounds.MINE_DEPLOY,-2511),
	handgrenade		("Hand grenade",true,140,null, 140,null,-2140,613,"ItemWeaponHandGrenade",0,0,0,30,40,null,true,false,
					3,"HandGrenade",25,50,"handgrenade",7,0, 1, 1,Sounds.PUNCH,-2500,
				    3,"HandGrenade",25,50,"handgrenade",7,0, 1, 1,Sounds.PUNCH,-2500),
	gatling			("Gatling",false,108,null, 108,null,-2108,610,"ItemWeaponGatling",12,5,0,6,60,null,false,true,
					1,"BulletMachine",0,50,"bullet",15,5, 1, 1,Sounds.PISTOL_SHOT,-2503,
					1,"BulletMachine",0,50,"bullet",15,5, 1, 1,Sounds.PISTOL_SHOT,-2503),
	/**
	 * Both modes draw on flame_tank, but the secondary Fireball costs 20 ammo per shot against 1
	 * for the primary Flame.
	 */
	flamethrower	("Flamethrower",false,120,45, 120,45,-2120,609,"ItemWeaponFlamethrower",10,5,0,30,60,null,false,true,
					1,"Flame",0,8,"flame_tank",30,5, 1, 1,Sounds.FLAMETHROWER_SHOT,-2509,
					1,"Fireball",15,25,"flame_tank", 8, 5, 1, 20,Sounds.FLAMETHROWER_SHOT,-2509),
	extinguisher	("Extinguisher",true,105,null, 105,null,-2105,605,"Extinguisher",0,-20,-20,30,40,null,false,false,
					1,"Freeze",0,12,"freeze_charge",15,5, 1, 1,Sounds.EXTINGUISHER_SHOT,-2500,
					1,"Freeze",0,12,"freeze_charge",15,5, 1, 1,Sounds.EXTINGUISHER_SHOT,-2500),
	blaster			("Blaster",false,131,null, 131,null,-2131,603,"ItemWeaponBlaster",5,-5,-4,30,35,null,true,false,
					1,"ProjectilePlasma",10,50,"fusion_cell",13,0, 1, 1,Sounds.BLASTER_SHOT,-2510,
					1,"Laser",10,50,"fusion_cell",5,0, 1, 5,Sounds.BLASTER_SHOT,-2510),
	rifle			("Rifle",false,102,null, 102,null,-2102,608,"ItemWeaponRifle",12,-5,0,30,45,null,false,false,
					1,"BulletRifle",8,40,"bullet",19,0, 1, 1,Sounds.RIFLE_SHOT,-2503,
					1,"ProjectileGrenade",20,35,"grenade",15,0, 1, 1,Sounds.RIFLE_GRENADE,-2504),
	rpg				("RPG",false,107,null, 107,null,-2107,607,"ItemWeaponRPG",30,-20,0,30,40,null,false,true,
					1,"ProjectileRocket",15,30,"rocket",30,0, 1, 1,Sounds.RPG_SHOT,-2508,
					1,"ProjectileRocket",15,30,"rocket",30,0, 1, 1,Sounds.RPG_SHOT,-2508),
	pistol			("Pistol",false,100,null, 100,null,-2100,601,"ItemWeaponPistol",-5,-5,0,30,35,null,true,false,
					1,"BulletPistol",15,30,"slug",13,0, 1, 1,Sounds.PISTOL_SHOT,-2501,
					3,"HandGrenade",25,50,"handgrenade",7,0, 1, 1,Sounds.PUNCH,-2502),
	/**
	 * The only entry using shoot type 2; its secondary mode differs from the primary only by an
	 * ammo cost of 5.
	 */
	teleporter		("Teleporter",false,106,null, 106,null,-2106,602,"ItemWeaponTeleporter",-5,-5,0,30,35,null,true,false,
					2,"TeleportTarget",15,30,"fusion_cell",13,0, 1, 1,Sounds.TELEPORT_START,-2510,
					2,"TeleportTarget",15,30,"fusion_cell",13,0, 1, 5,Sounds.TELEPORT_START,-2510);

	public String name; //gun name
	public Integer frontTexID; //front texture
	public Integer backTexID;  //back texture
	public Integer crunchFrontTexID; //crunch front texture
	public Integer crunchBackTexID;  //crunch back texture
	/**
	 * Stored as short by the constructor; the negative values passed in all lie within the short
	 * range, so the cast keeps them unchanged.
	 */
	public short iconTexID; //icon ID if this icon is inside of a player's inventory
	public int weaponShiftX;
	public int weaponDistanceY;
	public int weaponShiftY;
	/**
	 * Narrowed from int to byte in the constructor; the entries pass 3 to 30, which fit, but a
	 * value outside -128..127 would wrap.
	 */
	public byte reactionAngle;
	public int weaponLength;
	/**
	 * Null for every entry except the punch and hand entries.
	 */
	public Integer defaultTargetAngle;
	public String weaponObjectClass; //object class which is really constructed if the player grabs this resource object collision
	public String primarModeClassName;
	public String secondModeClassName;
	public int primarDelay; //time of delay between each shot
	public int secondDelay; //time of delay between each shot
	/**
	 * 10 for both shotgun modes and 1 everywhere else.
	 */
	public int primarPcs;
	public int secondPcs;
	public int primarDispersion;
	public int secondDispersion;
	public int primarSpeed; //speed of the projectile for primar ammun    
	public int secondSpeed; //speed of the projectile for secondary ammun
	public String primarAmmoType; //ammo type name of the primar mode
	public String secondAmmoType; //ammo type name of the second mode
	public int primarDuration;	//duration of primar gun shot projectile
	public int secondDuration;//duration of second gun shot projectile
	/**
	 * Filled from the primarMode constructor argument; the entries use -1, 0, 1, 2 and 3.
	 */
	public int primarShootType; //shoot type of the primar mode
	public int secondShootType; //shoot type of the second mode
	public Sounds primarSound; //sound which will be played if shoot button is pressed
	public Sounds secondSound; //second sound if the right mouse button is pressed
	/**
	 * Filled from the ninth value of the primary block, which comes after primarPcs.
	 */
	public int primarAmmoCost; //cost of ammun for one primar shot from this gun
	public int secondAmmoCost;
	public int primarAmmoIcon;
	public int secondAmmoIcon;
	public short gotGunTextID; //ID which will be shown on the gui if the player picks it
	public boolean onehanded;
	/**
	 * Package-private, unlike most fields, so only code in the hom package can read it.
	 */
	boolean removeAfterDepletion; //if this is true the object linked with this gun is removed after the last shot
	boolean heavy;
	
    /**
     * Arguments are purely positional: each mode block runs mode, class name, delay, speed, ammo
     * type, duration, dispersion, pcs, ammo cost, sound and ammo icon, and the mode value is
     * stored as the shoot type.
     */
    Guns(String name, boolean removeAfterDepletion, Integer frontTexID, Integer backTexID,Integer crunchFrontTexID, Integer crunchBackTexID, int iconTexID, int gotGunTextID, String weaponObjectClass, int weaponShiftX, int weaponDistanceY, int weaponShiftY, int reactionAngle, int weaponLength, Integer defaultTargetAngle, boolean onehanded, boolean heavy, 
			int primarMode,
			String primarModeClassName,
			int primarDelay,
			int primarSpeed,
			String primarAmmoType,
			int primarDuration,
			int primarDispersion,
			int primarPcs,
			int primarAmmoCost,
			Sounds primarSound,
			int primarAmmoIcon,
			
			int secondMode,
			String secondModeClassName,
			int secondDelay,
			int secondSpeed,
			String secondAmmoType,
			int secondDuration,
			int secondDispersion,
			int secondPcs,
			int secondAmmoCost,
			Sounds secondSound,
			int secondAmmoIcon) {
    	this.name = name;
        this.frontTexID = frontTexID;
        this.backTexID = backTexID;
        this.crunchFrontTexID = crunchFrontTexID;
        this.crunchBackTexID = crunchBackTexID;
        this.iconTexID = (short)iconTexID;
        this.gotGunTextID = (short)gotGunTextID;
        this.weaponObjectClass = weaponObjectClass;
        this.weaponShiftX = weaponShiftX;
        this.weaponDistanceY = weaponDistanceY;
        this.weaponShiftY = weaponShiftY;
        this.reactionAngle = (byte)reactionAngle;
        this.weaponLength = weaponLength;
        this.defaultTargetAngle = defaultTargetAngle;
        this.primarModeClassName = primarModeClassName;
        this.secondModeClassName = secondModeClassName;
        this.primarDelay = primarDelay;
        this.secondDelay = secondDelay;
        this.primarPcs = primarPcs;
        this.secondPcs = secondPcs;
        this.primarAmmoCost = primarAmmoCost;
        this.secondAmmoCost = secondAmmoCost;
        this.primarDispersion = primarDispersion;
        this.secondDispersion = secondDispersion;
        this.primarSpeed = primarSpeed;
        this.secondSpeed = secondSpeed;
        this.primarAmmoType = primarAmmoType;
        this.secondAmmoType = secondAmmoType;
        this.primarDuration = primarDuration;
        this.secondDuration = secondDuration;
        this.primarShootType = primarMode;
        this.secondShootType = secondMode;
        this.primarSound = primarSound;
        this.secondSound = secondSound;
        this.primarAmmoIcon = primarAmmoIcon;
        this.secondAmmoIcon = secondAmmoIcon;
        this.onehanded = onehanded;
        this.heavy = heavy;
        this.removeAfterDepletion = removeAfterDepletion;
        }
    }
