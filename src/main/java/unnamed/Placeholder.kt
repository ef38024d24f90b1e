/*
 * Declares an empty open class that only code in this module can see or subclass.
 */
package unnamed

internal open class Placeholder
