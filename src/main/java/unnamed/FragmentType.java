package unnamed;

/**
 * Screens shown through HomeActivity.replaceFragment, with their back stack tags.
 */
public enum FragmentType {
    /**
     * Add one constant per screen; its tag names that screen's back stack entry.
     */
    UPDATE_PROFILE("updateProfile");

    private final String tag;

    FragmentType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
