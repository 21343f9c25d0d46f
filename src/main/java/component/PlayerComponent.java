package component;

/**
 * A part of the player; PlayerView is the one that has an Android view.
 */
public interface PlayerComponent {}
