/*
 * Four ordered constants, FIRST through FOURTH, carrying no data or behavior.
 */
package weapon.gun.mod.mcpe.enumerations;

public enum HomeTypeBlock {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
