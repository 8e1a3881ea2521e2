/*
 * Stand-in for the outside UI toolkit's Cancelable (oracle.bali.ewt.event): an event whose
 * default action a listener can stop.
 */
package oracle.bali.ewt.event;

public interface Cancelable {
    void cancel();
}
