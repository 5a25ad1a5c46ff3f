/*
 * Provides the base for effects attached to an Obj: the owner and display name are fixed at
 * construction, run() holds the per-call work, and the finished flag marks an effect as done.
 * Subclasses override getSkillID and getSkillValue to report a one-byte ID and a one-byte value,
 * which the packing helpers below combine into a single short.
 */
package hom.skills;

import hom.Obj;

public class Skill {

	Obj owner;
	boolean finished = false;
	public String name;

	public Skill(String name,Obj o) {
            this.name = name;
            owner = o;
	}

	public void run() {

	}

	public boolean isPlayerSkill() {
            return false;
	}

	public void terminateSkill() {
            finished = true;
	}

	public boolean isFinished() {
            return finished;
	}

	public byte getSkillID() {
            return -1;
	}

	public byte getSkillValue() {
            return 0;
	}

	public byte getPlayerSkillValue() {
            return getSkillValue();
	}

	/**
	 * The ID goes in the high byte and the value in the low byte, so ID 60 with value 3 gives
	 * 0x3C03. The & 0xFF stops a negative byte such as -1 from sign-extending over the other byte.
	 */
	public short getPlayerSkillValID() {
            return (short)(((getSkillID() & 0xFF) << 8)
                                                | (getPlayerSkillValue() & 0xFF));
	}

	public short getSkillValID() {
            return (short)(((getSkillID() & 0xFF) << 8)
                                                | (getSkillValue() & 0xFF));
	}

	/**
	 * Reverses the packing above: the low byte is the value and the high byte is the ID.
	 */
	public static byte getSkillVal(short valID) {
            return (byte)(valID & 0xff);
	}

	public static byte getSkillID(short valID) {
            return (byte)((valID >> 8) & 0xff);
	}

    public String getSkillParams() {
        return "";
    }
}
