/*
 * Holds four independent alert toggles with plain getters and setters and no checks between them.
 * Each starts false as a Java boolean field, and AlarmSettings creates one instance for its
 * prayerAlarms field.
 */
package app.model;

public final class PrayerAlarms {
    private boolean fajrAlert;
    private boolean dhuhrAlert;
    private boolean asrAlert;
    private boolean maghribAlert;

    public final boolean isFajrAlert() {
        return fajrAlert;
    }

    public final void setFajrAlert(boolean flag) {
        fajrAlert = flag;
    }

    public final boolean isDhuhrAlert() {
        return dhuhrAlert;
    }

    public final void setDhuhrAlert(boolean flag) {
        dhuhrAlert = flag;
    }

    public final boolean isAsrAlert() {
        return asrAlert;
    }

    public final void setAsrAlert(boolean flag) {
        asrAlert = flag;
    }

    public final boolean isMaghribAlert() {
        return maghribAlert;
    }

    public final void setMaghribAlert(boolean flag) {
        maghribAlert = flag;
    }


}
