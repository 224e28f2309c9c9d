package com.evlaza.games.utils.event;

/**
 * Posted (sticky) once fetched remote config values are activated.
 */
public class RemoteConfigUpdatedEvent {
}
