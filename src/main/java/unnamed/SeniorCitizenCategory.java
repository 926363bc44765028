package unnamed;

/**
 * The ages from which men and women are senior citizens.
 */
public enum SeniorCitizenCategory {
    /**
     * Men from 60, women from 58; a 59-year-old man is below his bound.
     */
    SRCTZN_MALE(60),
    SRCTZN_FEMALE(58);

    private final int minAge;

    SeniorCitizenCategory(int minAge) {
        this.minAge = minAge;
    }

    public int getMinAge() {
        return minAge;
    }
}
