package mobi.zendanix.sdk.device;

/**
 * The device's model, Android release and SIM operator (MCC+MNC, empty without a SIM).
 */
public class DeviceInfo {

    public final String model;
    public final String release;
    public final String simOperator;

    public DeviceInfo(String model, String release, String simOperator) {
        this.model = model;
        this.release = release;
        this.simOperator = simOperator;
    }
}
