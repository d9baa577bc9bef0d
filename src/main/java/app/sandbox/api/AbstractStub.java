/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.sandbox.api;

public abstract class AbstractStub {
}
