/*
 * Holds two process-wide caches, each created once with the argument 12 when the class is first
 * used.
 */
package app.constants;

import core.PrimaryCache;

import support.SecondaryCache;

public abstract class SharedInstances {
    public static final PrimaryCache primaryCache = new PrimaryCache(12);

    public static final SecondaryCache secondaryCache = new SecondaryCache(12);
}
