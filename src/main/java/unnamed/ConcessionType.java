package unnamed;

/**
 * Special concession types of a concession booking; the code is what the passenger carries
 * (psgnConcType) and the service reads.
 */
public enum ConcessionType {
    HANDICAP("HANDICAP", "Divyangjan (Handicapped)"),
    ESCORT("ESCORT", "Escort of a Divyangjan"),
    GENERAL("GENERAL", "General"),
    PRESSC("PRESSC", "Concession PRESSC"),
    PRESCH("PRESCH", "Concession PRESCH"),
    PRESSS("PRESSS", "Concession PRESSS"),
    PRESCO("PRESCO", "Concession PRESCO");

    public final String code;
    public final String label;

    ConcessionType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * The code is what the passenger carries; the label is for display only.
     */
    public String getValue() {
        return code;
    }

    /**
     * Matches the constant's name, not its label. Each code here is the same text as its name, so
     * a code resolves too.
     */
    public static ConcessionType fromName(String name) {
        for (ConcessionType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }
}
