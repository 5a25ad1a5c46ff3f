/*
 * A hostile Human that treats groups 0 to 4 as enemies and reports group 6. Each run it picks a
 * target, steers left or right toward it, and calls the Attack or AttackStop hook by distance.
 * Subclasses route collide() to creatureCollide, which spaces bites with a counter.
 */
package hom.objs.creatures;

import hom.Ground;
import hom.Trigonometry;
import hom.objs.humans.Human;

import java.awt.Point;
import java.util.ArrayList;

public class Creature extends Human {

    /**
     * The horizontal gap that must be exceeded before the creature walks toward its target.
     */
    int movingTreshold = 100;
    int timeToBite = 10;
    int timer = 0;

    public Creature(Point pos) {
        super(pos);
        maxEnergy = 100;
        energy = maxEnergy;
        width = 24;
        height = 24;
        updateBoxes();

        addGroupToEnemyList(0);
        addGroupToEnemyList(1);
        addGroupToEnemyList(2);
        addGroupToEnemyList(3);
        addGroupToEnemyList(4);
    }

    
    /**
     * Bite cooldown: the timer goes up only on calls that do not bite. With timeToBite 10 and
     * starting at 0, ten calls raise it to 10 and the eleventh bites, if mode is not 0, and resets
     * it. Dead or paralyzed creatures neither bite nor count.
     */
    public void creatureCollide() {
        if (!dead && !paralyzed) {
            if (mode != 0 && timer >= timeToBite) {
                timer = 0;
                int textID = Trigonometry.randInt(123, 125);
                applyScript("skill talk 5 " + textID);
                super.collide();
            } else {
                // On non-biting calls, acceleration is set to -2 only when not falling.
                if (!falling) acceleration = -2;
                timer++;
            }
        }
    }
    
    @Override
    public void initViewPoints(int range) {
        // View points are stored as offsets from the block centre of the current position, not as
        // absolute positions.
        ArrayList<Point> viewPointsRaw = Ground.getCircleBlocksPositions(position, range);
        Point pos = Ground.positionToBlockCentre(position);
        viewPoints = new ArrayList<>();
        for (Point p : viewPointsRaw) {
            viewPoints.add(new Point(p.x - pos.x, p.y - pos.y));
        }
    }

    @Override
    public byte getGroupID() {
        return 6;
    }

    @Override
    public int getScore() {
        return 5;
    }

    @Override
    public void run() {
        // Steering is skipped when the creature is not viewed, so left and right keep their last
        // values. super.run() still runs.
        if (viewed) {
            screenForTarget();
            if (targetObj != null) {
                target = new Point(targetObj.position.x, targetObj.position.y);

                int dist = Trigonometry.twoPointDistance(position, targetObj.position);

                // Movement is cleared first, so if no attack is possible the creature stands still
                // and neither hook is called.
                left = false;
                right = false;
                if (isAttackPossible(position, targetObj.position)) {
                    if (dist < viewRange) {
                        // For example, with treshold 100, x 500 and target x 350, the gap of 150
                        // sets left. Gaps within ±100 leave it standing.
                        if (position.x - targetObj.position.x > movingTreshold) {
                            left = true;
                            right = false;
                        }
                        if (position.x - targetObj.position.x < -movingTreshold) {
                            right = true;
                            left = false;
                        }
                    }
                    // It stops moving while overlapping the target or containing its position.
                    if (box.intersects(targetObj.box) || box.contains(targetObj.position)) {
                        left = false;
                        right = false;
                    }
                    // Attack fires only when the distance is from attackRangeTreshold to
                    // attackRange, both included. Otherwise AttackStop is called.
                    if (dist <= attackRange && dist >= attackRangeTreshold) Attack();
                    else AttackStop();
                }
            } else {
                left = false;
                right = false;
            }
        }

        super.run();

    }

    /**
     * An empty hook that subclasses override to act while in attack range.
     */
    public void Attack() {
    }

    public void AttackStop() {
    }

}
