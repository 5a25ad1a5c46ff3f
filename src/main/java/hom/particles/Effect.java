package hom.particles;

/**
 * Base of the effects drawn from prebuilt frames. Each subclass keeps its own static frames,
 * setImages and paint.
 */
public abstract class Effect {
}
