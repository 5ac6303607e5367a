package app.games.internal;

import app.common.client.api.ApiBase;

/**
 * Class that represents the base of a method call on the games api side.
 *
 *
 */
public abstract class GamesApiBase extends ApiBase {}
