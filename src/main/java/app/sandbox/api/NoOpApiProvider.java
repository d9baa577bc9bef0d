/*
 * Implements ApiProvider without adding any members or behavior.
 */
package app.sandbox.api;

public class NoOpApiProvider implements ApiProvider {}
