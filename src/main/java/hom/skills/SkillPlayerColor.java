package hom.skills;

import hom.Obj;

/**
 * Tells the client which player colour to paint the owner's body and gun with. It never ends,
 * so a dead body keeps its colour.
 */
public class SkillPlayerColor extends Skill {

    public SkillPlayerColor(String name, Obj o) {
        super(name, o);
    }

    @Override
    public byte getSkillID() {
        return 7;
    }

    @Override
    public byte getSkillValue() {
        // Read on each call: the player ID is still -1 when the body is built and set later.
        return owner.playerID;
    }

    @Override
    public String getSkillParams() {
        return "skill " + name + ";";
    }
}
