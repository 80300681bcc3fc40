// Stand-in for the forecast client's Units (be.hcpl.android.forecast): not served, and the service
// it named is gone.
package be.hcpl.android.forecast;

public enum Units {
    AUTO("auto"),
    SI("si"),
    US("us");

    private final String label;

    Units(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
