/*
 * Field-less placeholder type with no data and no behaviour.
 */
package app.reward.model;

public class EmptyConfig {
}
