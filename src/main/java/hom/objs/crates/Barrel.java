/*
 * Base barrel. It is semisolid, plays a hit sound on each collision, is worth a score of 2 and
 * accepts burn skills. It calls explode() just before dying, and subclasses override explode() and
 * the draw code to change what its death produces.
 */
package hom.objs.crates;

import hom.LAN.events.DrawObj;
import hom.Obj;
import hom.Player;
import hom.Sounds;
import hom.skills.SkillBurn;

import java.awt.Point;

public class Barrel extends Obj {
    public Barrel(Point pos){
        super(pos);
        width = 34;
        height = 39;
        maxEnergy = 50;
        energy = maxEnergy;
        decay = 0;
        updateBoxes();
    }

    @Override
    public DrawObj getDrawEvent(){
        return new DrawObj(position.x, position.y - 2,801, getSkills());
    }

    @Override
    public void die(){
        // explode() runs before super.die(), so a subclass's blast is added at the barrel's
        // current position.
        explode();
        super.die();
    }

    @Override
    public void collisionEffect(Obj collidingObj){
        Player.setSoundEffect(position, 700, id, Sounds.BARREL_HIT, false);
        super.collisionEffect(collidingObj);
    }

    @Override
    public void run(){
        super.run();
    }

    @Override
    public boolean isSemisolid(){
        return true;
    }

    /**
     * This does nothing in the base class. Subclasses add their own Explosion here.
     */
    public void explode(){

    }

    @Override
    public void applySkill(String[] val){
        super.applySkill(val);
        // Uses the same burn parsing as ItemAmmo, so field four must parse as a byte.
        if (val[1].equals("burn")){
            this.addSkill(new SkillBurn("burn", this, Integer.parseInt(val[2]), Integer.parseInt(val[3]), Byte.parseByte(val[4])));
        }
    }

    @Override
    public int getScore(){
        return 2;
    }
}
