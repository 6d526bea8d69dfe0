// Stand-in for the host framework's javax.baja.ui.enums.BValign.
package javax.baja.ui.enums;

public enum BValign { top }
