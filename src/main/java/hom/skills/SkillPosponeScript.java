/*
 * Runs a script on the owner after a delay counted in run() calls, then finishes.
 */
package hom.skills;

import hom.Obj;

public class SkillPosponeScript extends Skill {
	int pospone;
	String script;

        public SkillPosponeScript(String name,Obj o, int pospone,String script) {
            super(name,o);
            this.pospone = pospone;
            this.script = script;
	}

	public void run() {
            // With pospone 3, the script runs on the fourth call.
            if (pospone > 0) {
                pospone--;
            }
            else {
                owner.applyScript(script);
                finished = true;
            }
	}

	public byte getSkillID() {
            return -1;
	}

	public byte getSkillValue()  {
		return 0;
	}

	public String getSkillParams() {
		return "skill " + name + " " + pospone + " " + script + ";";
	}
}
