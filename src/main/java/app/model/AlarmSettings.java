/*
 * Bundles a master enabled flag with three alarm groups, each created by the constructor so the
 * public group fields start non-null.
 */
package app.model;

public final class AlarmSettings {
    private boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean flag) {
        enabled = flag;
    }

    public SunAlarms sunAlarms;
    public PrayerAlarms prayerAlarms;
    public MiscAlarms miscAlarms;

    public AlarmSettings() {
        sunAlarms = new SunAlarms();
        prayerAlarms = new PrayerAlarms();
        miscAlarms =new MiscAlarms();
    }
}
