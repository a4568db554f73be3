/*
 * Callback interface with one method that takes an int position.
 */
package weapon.gun.mod.mcpe.interfaces;

public interface IItemBought {

    void onItemBought(int position);
}
