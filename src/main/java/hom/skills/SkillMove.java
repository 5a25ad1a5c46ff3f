/*
 * Moves the owner by a total shift of shiftX and shiftY, at most speed units per axis per run()
 * call. It finishes on the call after both remaining shifts reach zero. It reports the base ID -1.
 */
package hom.skills;

import hom.Obj;

public class SkillMove extends Skill {

	int speed;
	int shiftX;
	int shiftY;

        public SkillMove(String name, Obj o, int speed, int shiftX, int shiftY) {
            super(name,o);
            this.speed = speed;
            this.shiftX = shiftX;
            this.shiftY = shiftY;
        }

	public void run() {
		if (shiftX == 0 && shiftY == 0) {
			finished = true;
		}
		else {
			if (shiftX > 0) {
				// For example, shiftX 25 at speed 10 moves 10, 10, then 5.
				if (shiftX > speed) {
					shiftX -= speed;
					owner.newPosition.x += speed;
				}
				else {
					owner.newPosition.x += shiftX;
					shiftX = 0;
				}
			}
			if (shiftX < 0) {
				if (shiftX < -speed) {
					shiftX += speed;
					owner.newPosition.x -= speed;
				}
				else {
					// shiftX is negative here, so adding it moves left by the remaining amount.
					owner.newPosition.x += shiftX;
					shiftX = 0;
				}
			}
			if (shiftY > 0) {
				if (shiftY > speed) {
					shiftY -= speed;
					owner.newPosition.y += speed;
				}
				else {
					owner.newPosition.y += shiftY;
					shiftY = 0;
				}
			}
			if (shiftY < 0) {
				if (shiftY < -speed) {
					shiftY += speed;
					owner.newPosition.y -= speed;
				}
				else {
					owner.newPosition.y += shiftY;
					shiftY = 0;
				}
			}
		}
		// move() is called on every call, including the one that finishes the skill.
		owner.move();
	}

	public String getSkillParams() {
		return "skill " + name + " " + speed + " " + shiftX + " " + shiftY + ";";
	}

}
