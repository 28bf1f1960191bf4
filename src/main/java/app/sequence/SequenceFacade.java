/*
 * Adds nothing to SequenceUtilsKt; its static helpers are reachable under this name.
 */
package app.sequence;

abstract class SequenceFacade extends SequenceUtilsKt{
}
