/*
 * Empty marker interface that declares no methods.
 */
package app.game;

public interface Marker {

}
