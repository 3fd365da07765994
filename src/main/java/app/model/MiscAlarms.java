/*
 * Holds seven independent alert toggles, one per named time, each changed only through its own
 * setter with no validation or link to the others. All start false, as Java boolean fields do.
 */
package app.model;

/**
 * Has only the implicit no-argument constructor, which AlarmSettings calls to fill its miscAlarms
 * field. The dhuhr, asr and maghrib flags here are separate from the same-named ones in
 * PrayerAlarms.
 */
public final class MiscAlarms {
    private boolean imsakAlert;
    private boolean sunriseAlert;
    private boolean dhuhaAlert;
    private boolean dhuhrAlert;
    private boolean asrAlert;
    private boolean maghribAlert;
    private boolean ishaAlert;

    public final boolean isImsakAlert() {
        return imsakAlert;
    }

    public final void setImsakAlert(boolean flag) {
        imsakAlert = flag;
    }

    public final boolean isSunriseAlert() {
        return sunriseAlert;
    }

    public final void setSunriseAlert(boolean flag) {
        sunriseAlert = flag;
    }

    public final boolean isDhuhaAlert() {
        return dhuhaAlert;
    }

    public final void setDhuhaAlert(boolean flag) {
        dhuhaAlert = flag;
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

    public final boolean isIshaAlert() {
        return ishaAlert;
    }

    public final void setIshaAlert(boolean flag) {
        ishaAlert = flag;
    }

}
