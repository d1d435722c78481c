/*
 * Tray declares no members and takes all its behaviour from CheckerStackBase.
 */
package app.zalnovio.view;

import game.dialog.CheckerStackBase;

public class Tray extends CheckerStackBase {
}
