package unnamed;

/**
 * The senior citizen concession choices: 0 none chosen, 1 avail it, 2 forgo half of it, 3 forgo
 * all of it.
 */
public enum SrctznConcession {
    NONE(0, "Option for Senior Citizen Concession"),
    AVAIL(1, "Avail Concession"),
    FORGO_HALF(2, "Forgo 50% Concession"),
    FORGO_FULL(3, "Forgo Full Concession");

    public final int value;
    public final String label;

    SrctznConcession(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public static SrctznConcession fromValue(int value) {
        for (SrctznConcession option : values()) {
            if (option.value == value) return option;
        }
        // An unknown number falls back to NONE, never null.
        return NONE;
    }

    /**
     * Matches the label exactly; null or altered text gives NONE, so a renamed label must match
     * what callers pass.
     */
    public static SrctznConcession fromText(String text) {
        for (SrctznConcession option : values()) {
            if (option.label.equals(text)) return option;
        }
        return NONE;
    }
}
