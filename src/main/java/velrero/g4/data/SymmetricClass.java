/*
 * Names the transform under which a grid matched; NOT_ISOMETRIC means it matched under none.
 */
package velrero.g4.data;

public enum SymmetricClass {
    NOT_ISOMETRIC, IDENTITY, ROTATION90, ROTATION180, ROTATION270, 
 REFLECT_LEFT_RIGHT, REFLECT_UP_DOWN, REFLECT_LEFT_DIAGNOL, REFLECT_RIGHT_DIAGNOL
}
