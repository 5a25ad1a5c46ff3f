/*
 * Keeps a talk skill alive for talkTime ticks, counting down in run and finishing on the first run
 * after zero. It exposes the owner's playerID as its value and textID through getTextID.
 */
package hom.skills;

import hom.Obj;

public class SkillTalk extends Skill {

    int talkTime;
    short textID;
    byte plColorID;

    public SkillTalk(String name, Obj o, int time, int textID) {
        super(name, o);
        this.talkTime = time;
        // The text ID is narrowed to a short when it is stored.
        this.textID = (short) textID;
    }

    @Override
    public void run() {
        if (talkTime > 0) {
            talkTime--;
        } else {
            finished = true;
        }
    }

    @Override
    public byte getSkillID() {
        return 9;
    }

    @Override
    public byte getSkillValue() {
        return owner.playerID;
    }

    public short getTextID() {
        return textID;
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + " " + talkTime + " " + textID + ";";
    }
}
