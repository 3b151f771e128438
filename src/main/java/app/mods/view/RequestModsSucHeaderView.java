/*
 * The request result's header, told the game asked for and whether it succeeded.
 */
package app.mods.view;

public interface RequestModsSucHeaderView {

    void setRequestResult(String packageName, boolean isSuccess);
}
