/*
 * Lists three attachment kinds, PIC, VIDEO and NA, carrying no data or behaviour.
 */
package unnamed;

public enum  AttachType {
    PIC,
    VIDEO,
    NA
}
