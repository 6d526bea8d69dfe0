// Stand-in for the host framework's javax.baja.ui.enums.BHalign.
package javax.baja.ui.enums;

public enum BHalign { left, fill }
