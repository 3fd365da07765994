/*
 * Holds three independent alarm toggles, each false until its setter runs, since Java starts
 * boolean fields at false. AlarmSettings creates one instance for its sunAlarms field.
 */
package app.model;

public final class SunAlarms {
    private boolean fajrAlarm;
    private boolean asrAlarm;
    private boolean sunriseAlarm;

    public final boolean isSunriseAlarm() {
        return sunriseAlarm;
    }

    public final void setSunriseAlarm(boolean flag) {
        sunriseAlarm = flag;
    }

    public final boolean isFajrAlarm() {
        return fajrAlarm;
    }

    public final void setFajrAlarm(boolean flag) {
        fajrAlarm = flag;
    }

    public final boolean isAsrAlarm() {
        return asrAlarm;
    }

    public final void setAsrAlarm(boolean flag) {
        asrAlarm = flag;
    }
}
