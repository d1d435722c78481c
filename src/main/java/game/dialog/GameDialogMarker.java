/*
 * Empty marker interface that declares no methods or constants.
 */
package game.dialog;

public interface GameDialogMarker {}
