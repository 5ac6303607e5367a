package app.games.internal.stats;

/**
 * The game's most recent play, as a GameData gives it.
 */
public interface StatsInfo {}
