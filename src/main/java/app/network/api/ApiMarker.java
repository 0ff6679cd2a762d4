package app.network.api;

/**
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
public interface ApiMarker {}
