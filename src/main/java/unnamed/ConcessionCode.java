package unnamed;

/**
 * The senior citizen concession a passenger carries (passengerConcession), with its
 * SrctznConcession value.
 */
public enum ConcessionCode {
    NOCONC(0),
    CONC(1),
    FORGO_HALF(2),
    FORGO_FULL(3);

    public final int value;

    ConcessionCode(int value) {
        this.value = value;
    }

    /**
     * Null for an unknown name.
     */
    public static ConcessionCode fromName(String name) {
        // Compares the constant's name exactly, case included, not its int value.
        for (ConcessionCode code : values()) {
            if (code.name().equals(name)) return code;
        }
        return null;
    }
}
