/*
 * Builds a soldier in group 3 that patrols, attacks and reacts to damage like the guard. In die()
 * a soldier whose infection value passes 200 and that is not burning transforms into
 * EnemyZombieSoldier. Subclasses change only the weapons, ranges and animation IDs, and rely on
 * this constructor for the group and hostility setup.
 */
package hom.objs.humans;

import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.skills.SkillInfection;

import java.awt.Point;

public class EnemySoldier extends Enemy {

    public EnemySoldier(Point pos) {
        super(pos);
        // Sets the soldier's decay to 60 before the hostility list is filled.
        decay=60;
        addGroupToEnemyList(0);
        addGroupToEnemyList(1);
        addGroupToEnemyList(2);
        addGroupToEnemyList(4);
        addGroupToEnemyList(6);
        
    }
    @Override
    public byte getGroupID() {
        return 3;
    }
    @Override
    public void collisionEffect(Obj collidingObj) {
        super.collisionEffect(collidingObj);
        Player.setSoundEffect(position, 700, id, Sounds.HUMAN_PAIN,
                false);
    }
    @Override
    public void die() {
        Player.setSoundEffect(position, 700, -1, Sounds.TEST_DIE, true);

        int textID = Trigonometry.randInt(100,102);
        applyScript("skill talk 5 "+textID);
        // This is the default death animation, replaced below when the soldier is to turn into a
        // zombie.
        animID = 200;
        // A heavily infected soldier turns into a zombie instead of dying
        if(!skills.containsKey("burn"))
        if(skills.containsKey("infection"))
        if(Trigonometry.unsignedToBytes(skills.get("infection").getSkillValue())
                > 200){
           
        // A soldier that is down is first freed and made to stand up, so the zombie transform
        // starts from a standing pose.
        if (down) {
                paralyzed = false;
                stopDown();
            }
        animID=207;
        paralyzed=true;
        // Clears the weapons after the transform is decided, so later code sees no weapon to drop.
        weapons.clear();
        applyScript("skill transform 15 15 EnemyZombieSoldier");
        }
        // Always runs, even after a transform is queued.
        super.die();
    }
    @Override
    public void run() {
        // Same per-tick order as the guard: attack, damage talk, patrol, then base run.
        tryToAttack();
        if(obtainedDamage>20 && !skills.containsKey("talk")){
            int textID = Trigonometry.randInt(200,202);
            applyScript("skill talk 10 "+textID);
        }
        soldierMoving();
        super.run();
    }
    
    @Override
    public void setAnimationID() {
        if (energy > 0) {
            // The walking sets split on mode and weapon weight, and animatioIncrease tracks
            // whether the direction matches the facing side, as in the captain.
            if (!left && !right || left && right) {
                animatioIncrease = true;
                if (leftPosition())
                    animID = 202;
                else
                    animID = 201;
            } else{
                if (leftPosition()) {
                    if(mode ==0 || weapons.isCurrentWeaponHeavy())
                    animID = 204;
                    else
                        animID = 206;
                    if (right)
                        animatioIncrease = false;
                    else
                        animatioIncrease = true;
                } else{
                    if(mode ==0 || weapons.isCurrentWeaponHeavy())
                    animID = 203;
                    else
                        animID = 205;
                    if (right)
                        animatioIncrease = true;
                    else
                        animatioIncrease = false;
                }
            }
        }
    }
        @Override
    public void applySkill(String val[]) {
        super.applySkill(val);

        if (val[1].equals("infection")) {
            // Ignores a new infection while one is active; the value checked in die() comes from
            // this skill.
            if (!skills.containsKey("infection")) {

                addSkill(new SkillInfection("infection",
                        this,
                        Integer.parseInt(val[2]),
                        Integer.parseInt(val[3]),
                        Boolean.parseBoolean(val[4]),
                        Byte.parseByte(val[5])
                )
                        );
            }
        }
    }
    public int getScore() {
        return 10;
    }

}
