/*
 * Declares an empty class with no fields or methods.
 */
package hom;

public class Animation {

}
