package com.wellebex.quote.model;

/**
 * A body part of a request (codes, fields, periods ...) that a message attaches to its RequestData.
 */
public abstract class RequestBody {
}
