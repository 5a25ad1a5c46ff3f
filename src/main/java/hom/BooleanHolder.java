package hom;

/**
 * A boolean that a dialog can write and its opener can read later.
 */
public class BooleanHolder {

    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
