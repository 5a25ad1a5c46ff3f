/*
 * Charges a throw over maxDelay ticks and then launches a projectile toward the owner's target.
 * run raises delay each tick and, once delay has reached maxDelay, calls terminateSkill, which
 * fires and finishes; an earlier terminateSkill call throws with only partial charge.
 * throwProjectile spawns the named projectile 40 units out along the aim, scales its lifetime and
 * speed by the charge ratio, and plays the sound there.
 */
package hom.skills;

import hom.Global;
import hom.Obj;
import hom.Objs;
import hom.Player;
import hom.Sounds;
import hom.Trigonometry;
import hom.objs.projectile.Projectile;

import java.awt.Point;

public class SkillThrow extends Skill {

    int delay;
    int maxDelay;
    String projectileClass;
    int dispersion;
    int speed;
    int duration;
    Sounds sound;

    public SkillThrow(String name, Obj o, int time, int maxTime, int duration, String projectileClass, int dispersion, int speed, Sounds sound) {
        super(name, o);
        this.delay = time;
        this.maxDelay = maxTime;
        this.projectileClass = projectileClass;
        this.dispersion = dispersion;
        this.speed = speed;
        this.duration = duration;
        this.sound = sound;
    }

    @Override
    public boolean isPlayerSkill() {
        return true;
    }

    public void terminateSkill() {
        throwProjectile();
        finished = true;
    }

    @Override
    public void run() {
        // The check comes before the increment, so with delay 0 and maxDelay 30 the throw happens
        // on the 31st call, at full charge.
        if (delay >= maxDelay) {
            terminateSkill();
        }
        delay++;
    }

    @Override
    public byte getSkillID() {
        return 63;
    }

    @Override
    public byte getSkillValue() {
        return (byte) (255f * delay / maxDelay);
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + delay + " " + maxDelay + " " + duration + " " + projectileClass + " " + dispersion + " " + speed + ";";
    }

    public void throwProjectile() {
        int targetAngle = Trigonometry.getAngle(owner.position, owner.target);
        Point pos = Trigonometry.pointOnCircle(owner.position, 40, targetAngle);
        // The object built from projectileClass is cast to Projectile, so the name must produce a
        // Projectile.
        Projectile projectile = (Projectile) Objs.getObj(projectileClass, pos);

        // With delay 15 of maxDelay 30 the ratio is 0.5, so a duration of 100 and a speed of 20
        // become 50 and 10.
        float chargeRatio = ((float) delay / (float) maxDelay);
        projectile.setProjectile((int) (duration * chargeRatio), (int) (speed * chargeRatio), targetAngle, owner.originID, owner.playerID, owner.getGroupID());
        Global.WORLD.addObject(projectile);
        //set sound effect
        Player.setSoundEffect(pos, 1500, -owner.id, sound, false);
    }
}
