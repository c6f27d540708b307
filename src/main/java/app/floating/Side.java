/*
 * Edge an AdsorptionView snaps to; anything but LEFT means right.
 */
package app.floating;

public enum Side {
    LEFT,
    RIGHT
}
